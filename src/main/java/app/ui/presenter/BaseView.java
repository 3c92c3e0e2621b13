package app.ui.presenter;

/** A screen a presenter reports to. */
public interface BaseView extends mvp.BaseView {
}
