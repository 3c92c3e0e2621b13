/*
 * Binds an already existing toolbar view, whose root must be a ConstraintLayout, to typed
 * references for nine children: five ImageViews, two TextViews and two ConstraintLayouts. The
 * class offers bind but no inflate, so the view must already exist. bind looks up each child by id
 * in declaration order and returns an instance only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

/**
 * Include view for selection toolbar
 * Contains title, edit layout (delete, select all), and navigation buttons
 */
public final class SelectionToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvTitle;

    /**
     * Looked up from the bound root like the other fields, so bind succeeds only if a view with id
     * v_edit exists below that root.
     */
    @NonNull
    public final ConstraintLayout vEdit;

    @NonNull
    public final ConstraintLayout vTitle;

    /**
     * Private, so instances exist only after bind has found all nine children.
     */
    private SelectionToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                    @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivSelectAll,
                                    @NonNull TextView tvSelectAll, @NonNull TextView tvTitle, @NonNull ConstraintLayout vEdit,
                                    @NonNull ConstraintLayout vTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivSelectAll = ivSelectAll;
        this.tvSelectAll = tvSelectAll;
        this.tvTitle = tvTitle;
        this.vEdit = vEdit;
        this.vTitle = vTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionToolbarBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a break happens id names the view that was not
        // found.
        int id;
        // The labeled block replaces a chain of nested ifs: any null lookup breaks out to the
        // shared error path below. Lookups after the failing one are skipped.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_select_all;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // If every earlier view is present but v_edit is absent, id is R.id.v_edit at the
            // break. v_title is then never looked up.
            id = R.id.v_edit;
            ConstraintLayout vEdit = ViewBindings.findChildViewById(rootView, id);
            if (vEdit == null) {
                break missingId;
            }

            id = R.id.v_title;
            ConstraintLayout vTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the root is of another type,
            // regardless of whether the children were found.
            return new SelectionToolbarBinding((ConstraintLayout) rootView, ivBack, ivClose, ivDelete, ivEdit,
                    ivSelectAll, tvSelectAll, tvTitle, vEdit, vTitle);
        }
        // The failing id is converted to its full package:id/name resource name for the message.
        // Only one missing view is reported per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
