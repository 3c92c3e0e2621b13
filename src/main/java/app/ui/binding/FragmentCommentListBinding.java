/*
 * Gives typed access to the views of the fragment_comment_list layout, whose root must be a
 * ConstraintLayout. bind makes eleven child lookups in a fixed order. Ten of them are kept as
 * plain views. The toolbar is wrapped in its own BackCloseToolbarBinding, so its children are
 * reached through that nested object. The inflate overloads only create the view tree and then
 * hand it to bind. A missing child makes bind throw a NullPointerException that carries the
 * resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class FragmentCommentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final ConstraintLayout boxComment;

    @NonNull
    public final ConstraintLayout boxTopComment;

    @NonNull
    public final Button btnSendComment;

    @NonNull
    public final EditText etContentComment;

    @NonNull
    public final EditText etTopContentComment;

    @NonNull
    public final FAImageView ivAvatar;

    @NonNull
    public final ImageView ivBoxClose;

    @NonNull
    public final WakaRecyclerView listItem;

    /**
     * Unlike the other fields, this is a binding object rather than a view. It is built from the
     * child whose id is toolbar.
     */
    @NonNull
    public final BackCloseToolbarBinding toolbar;

    @NonNull
    public final TextView tvSizeComment;

    /**
     * Private: instances come only from bind, once all eleven lookups have returned non-null
     * views.
     */
    private FragmentCommentListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
                                       @NonNull ConstraintLayout boxComment, @NonNull ConstraintLayout boxTopComment,
                                       @NonNull Button btnSendComment, @NonNull EditText etContentComment,
                                       @NonNull EditText etTopContentComment, @NonNull FAImageView ivAvatar, @NonNull ImageView ivBoxClose,
                                       @NonNull WakaRecyclerView listItem, @NonNull BackCloseToolbarBinding toolbar,
                                       @NonNull TextView tvSizeComment) {
        this.rootView = rootView;
        this.bg = bg;
        this.boxComment = boxComment;
        this.boxTopComment = boxTopComment;
        this.btnSendComment = btnSendComment;
        this.etContentComment = etContentComment;
        this.etTopContentComment = etTopContentComment;
        this.ivAvatar = ivAvatar;
        this.ivBoxClose = ivBoxClose;
        this.listItem = listItem;
        this.toolbar = toolbar;
        this.tvSizeComment = tvSizeComment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is only a source of layout params here, because attaching is done by hand on
        // the next lines. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentListBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order the fields are declared. When several views are missing,
        // only the first one hit is reported. Each lookup reassigns id before the null check, so
        // the break leaves id on the failing entry.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.box_comment;
            ConstraintLayout boxComment = ViewBindings.findChildViewById(rootView, id);
            if (boxComment == null) {
                break missingId;
            }

            id = R.id.box_top_comment;
            ConstraintLayout boxTopComment = ViewBindings.findChildViewById(rootView, id);
            if (boxTopComment == null) {
                break missingId;
            }

            id = R.id.btn_send_comment;
            Button btnSendComment = ViewBindings.findChildViewById(rootView, id);
            if (btnSendComment == null) {
                break missingId;
            }

            id = R.id.et_content_comment;
            EditText etContentComment = ViewBindings.findChildViewById(rootView, id);
            if (etContentComment == null) {
                break missingId;
            }

            id = R.id.et_top_content_comment;
            EditText etTopContentComment = ViewBindings.findChildViewById(rootView, id);
            if (etTopContentComment == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            FAImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_box_close;
            ImageView ivBoxClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBoxClose == null) {
                break missingId;
            }

            id = R.id.list_item;
            WakaRecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
            if (listItem == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is first fetched as a plain View so that the null check can stay uniform
            // with the other lookups.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // This wrapping runs before tv_size_comment is checked, so it happens even when that
            // later lookup fails and bind ends up throwing.
            BackCloseToolbarBinding toolbar = BackCloseToolbarBinding.bind(toolbarView);

            id = R.id.tv_size_comment;
            TextView tvSizeComment = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeComment == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is of another type.
            return new FragmentCommentListBinding((ConstraintLayout) rootView, bg, boxComment, boxTopComment,
                    btnSendComment, etContentComment, etTopContentComment, ivAvatar, ivBoxClose, listItem, toolbar,
                    tvSizeComment);
        }
        // getResourceName returns the full resource name in package:type/entry form. A missing
        // et_content_comment therefore yields a message ending in id/et_content_comment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
