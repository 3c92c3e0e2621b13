/*
 * A DialogFragment base that inflates the subclass's layout in onCreateView and binds its
 * ButterKnife fields to that view. Only afterwards, in onViewCreated, does it call initView, so
 * subclass setup sees bound fields. The Unbinder is the only state: it is created for each view
 * and released in onDestroyView.
 */
package app.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the popups: inflates getLayoutId() (or getLayoutResId()), binds the @BindView fields,
 * then runs initView / setupViews. Events go out on the default EventBus.
 */
public abstract class PopupBase extends DialogFragment {
    private Unbinder unbinder;

    /**
     * Subclasses override either this or getLayoutResId. With neither, the id is 0, which names no
     * layout, and inflation fails.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView(Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and then nulling the field keeps a later onDestroyView from unbinding
        // again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void showMessage(String message) {
        // getContext returns null once the fragment is detached, and the toast is then skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
