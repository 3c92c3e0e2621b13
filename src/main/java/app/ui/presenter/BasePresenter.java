package app.ui.presenter;

/** The presenter base under the app.ui.presenter name (same holder of the attached view). */
public abstract class BasePresenter<V> extends mvp.BasePresenter<V> {
}
