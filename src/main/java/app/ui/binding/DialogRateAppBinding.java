/*
 * Holds the views of a rate-the-app dialog, including a rating bar, a text field and several
 * button, icon and section views, under a ConstraintLayout root. The inflate overloads inflate
 * R.layout.dialog_rate_app and pass the result to bind. bind looks up twenty-one children in a
 * fixed order and builds the binding. If a lookup fails, bind throws a NullPointerException naming
 * that id instead. The root is stored both as rootView for getRoot and as the public rootLayout,
 * so the two always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogRateAppBinding implements ViewBinding {
  /**
   * Set only from bind, where it is the same ConstraintLayout as rootLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView cancelButton;

  public final TextView closeButton;

  public final TextView contentText;

  public final EditText contentEdit;

  public final ImageView contentImage;

  public final LinearLayout contentLayout;

  public final ConstraintLayout contentSelectLayout;

  public final TextView errorText;

  public final ImageView errorImage;

  public final LinearLayout errorLayout;

  public final ConstraintLayout feedbackLayout;

  public final ImageView icon1Image;

  public final ImageView iconImage;

  public final TextView issueText;

  public final ImageView issueImage;

  public final LinearLayout issueLayout;

  public final LinearLayout rateLayout;

  public final ScaleRatingBar ratingBar;

  public final TextView sendFeedbackButton;

  public final TextView sendRateButton;

  /**
   * Same object as the one returned by getRoot(); both come from the single cast in bind.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout typeLayout;

  public final TextView titleText;

  public final TextView title1Text;

  public final TextView typeText;

  /**
   * Parameters are ordered differently from the fields, so the call in bind must follow this
   * parameter list. Swapping two arguments of the same type, such as two TextViews, compiles but
   * wires the wrong view to a field.
   */
  private DialogRateAppBinding(ConstraintLayout rootView, ImageView cancelButton,
      TextView closeButton, TextView sendFeedbackButton, TextView sendRateButton,
      ConstraintLayout feedbackLayout, ConstraintLayout contentSelectLayout,
      EditText contentEdit, ImageView contentImage, ImageView errorImage,
      ImageView iconImage, ImageView icon1Image, ImageView issueImage,
      LinearLayout contentLayout, LinearLayout errorLayout, LinearLayout issueLayout,
      LinearLayout rateLayout, LinearLayout typeLayout, ScaleRatingBar ratingBar,
      ConstraintLayout rootLayout, TextView contentText, TextView errorText,
      TextView issueText, TextView titleText, TextView title1Text, TextView typeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.contentEdit = contentEdit;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentSelectLayout = contentSelectLayout;
    this.errorText = errorText;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.feedbackLayout = feedbackLayout;
    this.icon1Image = icon1Image;
    this.iconImage = iconImage;
    this.issueText = issueText;
    this.issueImage = issueImage;
    this.issueLayout = issueLayout;
    this.rateLayout = rateLayout;
    this.ratingBar = ratingBar;
    this.sendFeedbackButton = sendFeedbackButton;
    this.sendRateButton = sendRateButton;
    this.rootLayout = rootLayout;
    this.typeLayout = typeLayout;
    this.titleText = titleText;
    this.title1Text = title1Text;
    this.typeText = typeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is never
   * attached; the caller must add getRoot() to a container or a dialog itself.
   */
  public static DialogRateAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRateAppBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this dialog layout, a ConstraintLayout containing all twenty-one
   * ids below. The existing order of lookups decides which id is reported when several are
   * missing.
   */
  public static DialogRateAppBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // The labeled block gives every failed lookup one exit. id is set before each lookup, so
      // after a break it names the view that was not found.
      id = R.id.btnCancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnSendFeedBack;
      TextView sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.btnSendRate;
      TextView sendRateButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRateButton == null) {
        break missingId;
      }

      id = R.id.cslFeedback;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.cslSelectContent;
      ConstraintLayout contentSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSelectLayout == null) {
        break missingId;
      }

      id = R.id.edtContent;
      // findChildViewById's return type is inferred from the variable, so a view with this id that
      // is not an EditText fails with ClassCastException at this assignment, not with the
      // missing-view error.
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.imgContent;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgIcon1;
      ImageView icon1Image = ViewBindings.findChildViewById(rootView, id);
      if (icon1Image == null) {
        break missingId;
      }

      id = R.id.imgIssue;
      ImageView issueImage = ViewBindings.findChildViewById(rootView, id);
      if (issueImage == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lnlError;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.lnlIssue;
      LinearLayout issueLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueLayout == null) {
        break missingId;
      }

      id = R.id.lnlRate;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.lnlType;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.ratingApp;
      // The rating bar is the ScaleRatingBar type from its library; a plain RatingBar under this
      // id would not pass the assignment.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast only after seventeen lookups succeed; if the root has the wrong type, an
      // earlier lookup fails first or this line throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.txtContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.txtIssue;
      TextView issueText = ViewBindings.findChildViewById(rootView, id);
      if (issueText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtTitle1;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout slots, which is what keeps getRoot() and
      // the rootLayout field identical.
      return new DialogRateAppBinding(rootLayout, cancelButton, closeButton,
          sendFeedbackButton, sendRateButton, feedbackLayout, contentSelectLayout, contentEdit,
          contentImage, errorImage, iconImage, icon1Image, issueImage, contentLayout, errorLayout,
          issueLayout, rateLayout, typeLayout, ratingBar, rootLayout, contentText, errorText,
          issueText, titleText, title1Text, typeText);
    }
    // Reached only through a break. The numeric id is turned into its resource name so that the
    // message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
