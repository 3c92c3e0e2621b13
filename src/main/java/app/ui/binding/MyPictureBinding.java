/*
 * Binds the my-picture fragment layout, whose children include a category button, a no-network
 * frame, an empty-state row, a WakaRecyclerView for the list and an included toolbar. inflate()
 * creates the tree from fragment_my_picture, and bind() walks the six IDs in order. The included
 * toolbar's CategoryItemBinding is built last, only after every plain view has been found. Any
 * absent ID stops the walk and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnOpenCategoryPicture;

    @NonNull
    public final FrameLayout layoutNoNetwork;

    @NonNull
    public final LinearLayoutCompat lnlEmpty;

    @NonNull
    public final WakaRecyclerView rcvListPaint;

    /**
     * Declared as FrameLayout, so whatever sits under swRefresh in the layout must be a
     * FrameLayout or a subclass for the cast in bind() to hold.
     */
    @NonNull
    public final FrameLayout swRefresh;

    /**
     * Not a View but the binding of the included layout, whose root carries the toolbar ID.
     */
    @NonNull
    public final CategoryItemBinding toolbar;

    private MyPictureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOpenCategoryPicture, @NonNull FrameLayout layoutNoNetwork, @NonNull LinearLayoutCompat lnlEmpty, @NonNull WakaRecyclerView rcvListPaint, @NonNull FrameLayout swRefresh, @NonNull CategoryItemBinding toolbar) {
        this.rootView = rootView;
        this.btnOpenCategoryPicture = btnOpenCategoryPicture;
        this.layoutNoNetwork = layoutNoNetwork;
        this.lnlEmpty = lnlEmpty;
        this.rcvListPaint = rcvListPaint;
        this.swRefresh = swRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MyPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static MyPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_picture, parent, false);
        // Passing attachToParent true with a null parent throws at addView, so callers that want
        // attachment must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MyPictureBinding bind(@NonNull View view) {
        // Stays zero only on the success path, which returns before getResourceName is reached.
        int missingId = 0;
        TextView btnOpenCategoryPicture = (TextView)ViewBindings.findChildViewById(view, R.id.btnOpenCategoryPicture);
        if (btnOpenCategoryPicture == null) {
            missingId = R.id.btnOpenCategoryPicture;
        } else {
            FrameLayout layoutNoNetwork = (FrameLayout)ViewBindings.findChildViewById(view, R.id.layout_no_network);
            if (layoutNoNetwork == null) {
                missingId = R.id.layout_no_network;
            } else {
                LinearLayoutCompat lnlEmpty = (LinearLayoutCompat)ViewBindings.findChildViewById(view, R.id.lnlEmpty);
                if (lnlEmpty == null) {
                    missingId = R.id.lnlEmpty;
                } else {
                    WakaRecyclerView rcvListPaint = (WakaRecyclerView)ViewBindings.findChildViewById(view, R.id.rcvListPaint);
                    if (rcvListPaint == null) {
                        missingId = R.id.rcvListPaint;
                    } else {
                        FrameLayout swRefresh = (FrameLayout)ViewBindings.findChildViewById(view, R.id.swRefresh);
                        if (swRefresh == null) {
                            missingId = R.id.swRefresh;
                        } else {
                            // The include is first located as a plain View. That way its absence
                            // is reported with this class's own message before
                            // CategoryItemBinding.bind() is handed anything.
                            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbarView == null) {
                                missingId = R.id.toolbar;
                            } else {
                                CategoryItemBinding toolbar = CategoryItemBinding.bind(toolbarView);
                                // rootView is the view given to bind(), cast to ConstraintLayout
                                // only here, after all six lookups succeed.
                                return new MyPictureBinding((ConstraintLayout)view, btnOpenCategoryPicture, layoutNoNetwork, lnlEmpty, rcvListPaint, swRefresh, toolbar);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
