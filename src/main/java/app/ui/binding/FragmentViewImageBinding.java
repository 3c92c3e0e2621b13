/*
 * Gives typed access to the views of the fragment_view_image layout, whose root must be a
 * ConstraintLayout holding an ImageView, a TextView and a ViewPager. The inflate overloads create
 * the view tree and pass it to bind. bind looks up the three children in order and returns an
 * instance when all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.manwa.R;

public final class FragmentViewImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView txtNumberImage;

    @NonNull
    public final ViewPager vpImage;

    /**
     * Private, so a caller can only get an instance through bind or inflate, both of which check
     * all three views.
     */
    private FragmentViewImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                     @NonNull TextView txtNumberImage, @NonNull ViewPager vpImage) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.txtNumberImage = txtNumberImage;
        this.vpImage = vpImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation always passes false for attaching, and the addView below performs it instead.
        // With attachToParent true, the parent must therefore be non-null.
        View root = inflater.inflate(R.layout.fragment_view_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewImageBinding bind(@NonNull View rootView) {
        int id;
        // If iv_back is found but txtNumberImage is absent, the break happens with id set to
        // txtNumberImage. vpImage is then never looked up, and the message names txtNumberImage.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.txtNumberImage;
            TextView txtNumberImage = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberImage == null) {
                break missingId;
            }

            id = R.id.vpImage;
            ViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
            if (vpImage == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the root view is of another
            // type.
            return new FragmentViewImageBinding((ConstraintLayout) rootView, ivBack, txtNumberImage, vpImage);
        }
        // Reached only when a lookup returned null. The id that failed is turned into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
