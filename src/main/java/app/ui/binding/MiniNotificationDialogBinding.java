/*
 * Gives typed access to the views of the mini notification dialog: a title and a content text, a
 * warning image, a phone row, two cards, a back frame and a close button. inflate() turns the
 * dialog layout into a view tree and passes its root to bind(). bind() resolves the eight children
 * in declaration order and builds the binding only once all of them are present. A missing child
 * ends the chain and becomes a NullPointerException carrying that child's resource name, so no
 * partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniNotificationDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final CardView cardClose;

    @NonNull
    public final CardView cardLayout;

    @NonNull
    public final FrameLayout frameBack;

    @NonNull
    public final ImageView imgWarning;

    @NonNull
    public final LinearLayout lnlPhone;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtTitle;

    private MiniNotificationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose, @NonNull CardView cardClose, @NonNull CardView cardLayout, @NonNull FrameLayout frameBack, @NonNull ImageView imgWarning, @NonNull LinearLayout lnlPhone, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.cardClose = cardClose;
        this.cardLayout = cardLayout;
        this.frameBack = frameBack;
        this.imgWarning = imgWarning;
        this.lnlPhone = lnlPhone;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MiniNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false. That is the only
        // combination in which a null parent is accepted.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static MiniNotificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters. Attaching is done separately
        // below, so the returned view is the dialog root and not the parent.
        View root = inflater.inflate(R.layout.dialog_mini_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MiniNotificationDialogBinding bind(@NonNull View view) {
        // Holds the ID of the first absent child for the error message at the end; a found view
        // never touches it. With eight lookups, the deepest failure is txtTitle, which is reached
        // only when the other seven exist.
        int missingId = 0;
        TextView btnClose = (TextView)ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose == null) {
            missingId = R.id.btnClose;
        } else {
            CardView cardClose = (CardView)ViewBindings.findChildViewById(view, R.id.cardClose);
            if (cardClose == null) {
                missingId = R.id.cardClose;
            } else {
                CardView cardLayout = (CardView)ViewBindings.findChildViewById(view, R.id.cardLayout);
                if (cardLayout == null) {
                    missingId = R.id.cardLayout;
                } else {
                    FrameLayout frameBack = (FrameLayout)ViewBindings.findChildViewById(view, R.id.frameBack);
                    if (frameBack == null) {
                        missingId = R.id.frameBack;
                    } else {
                        ImageView imgWarning = (ImageView)ViewBindings.findChildViewById(view, R.id.imgWarning);
                        if (imgWarning == null) {
                            missingId = R.id.imgWarning;
                        } else {
                            // lnlPhone is cast to LinearLayout, so the layout must declare that
                            // type or a subclass under this ID. A mismatch throws
                            // ClassCastException rather than being reported as a missing view.
                            LinearLayout lnlPhone = (LinearLayout)ViewBindings.findChildViewById(view, R.id.lnlPhone);
                            if (lnlPhone == null) {
                                missingId = R.id.lnlPhone;
                            } else {
                                TextView txtContent = (TextView)ViewBindings.findChildViewById(view, R.id.txtContent);
                                if (txtContent == null) {
                                    missingId = R.id.txtContent;
                                } else {
                                    TextView txtTitle = (TextView)ViewBindings.findChildViewById(view, R.id.txtTitle);
                                    if (txtTitle == null) {
                                        missingId = R.id.txtTitle;
                                    } else {
                                        // All eight children are non-null at this point, which is
                                        // what lets every field carry NonNull.
                                        return new MiniNotificationDialogBinding((ConstraintLayout)view, btnClose, cardClose, cardLayout, frameBack, imgWarning, lnlPhone, txtContent, txtTitle);
                                    }
                                }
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
