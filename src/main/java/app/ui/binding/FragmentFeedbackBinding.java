/*
 * Gives typed access to the feedback screen's views: a LinearLayout root, eight views found
 * directly by id, and two included layouts that are wrapped in their own binding objects. Both
 * inflate overloads inflate the layout detached and pass its root to bind. bind looks up every
 * child and only then calls the private constructor, so an instance exists only when every field
 * is non-null. If a child is absent from the layout, bind stops with a NullPointerException that
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView btnSendFeedback;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final EditText etFirstAndLastName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icSupport;

  /**
   * Holds the included layout's own binding rather than a View, so that layout's views are reached
   * through this object's fields and not as fields of this class.
   */
  @NonNull
  public final NoNetworkBinding layoutNoNetwork;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final TextView tvSupportFormDes;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier2,
      @NonNull TextView btnSendFeedback, @NonNull EditText etFeedbackContent,
      @NonNull EditText etFirstAndLastName, @NonNull EditText etPhoneNumber,
      @NonNull Guideline guideline, @NonNull ImageView icSupport,
      @NonNull NoNetworkBinding layoutNoNetwork, @NonNull ToolbarBackBinding toolbar,
      @NonNull TextView tvSupportFormDes) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnSendFeedback = btnSendFeedback;
    this.etFeedbackContent = etFeedbackContent;
    this.etFirstAndLastName = etFirstAndLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.guideline = guideline;
    this.icSupport = icSupport;
    this.layoutNoNetwork = layoutNoNetwork;
    this.toolbar = toolbar;
    this.tvSupportFormDes = tvSupportFormDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, because
   * LayoutInflater.inflate returns the parent, not the layout's root, when asked to attach, and
   * bind needs the root. When attachToParent is true, addView is called on parent, so parent must
   * then be non-null. When it is false, a non-null parent only supplies layout parameters for the
   * root.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order inside the labelled block. Any null result breaks out with id still
   * holding that child's id, and the lookups after it never run. The root is cast to LinearLayout
   * only after every child is found, so a root of another type throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback;
      TextView btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.et_first_and_last_name;
      EditText etFirstAndLastName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstAndLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_support;
      ImageView icSupport = ViewBindings.findChildViewById(rootView, id);
      if (icSupport == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // The include's root is found by id first, so a missing include is reported under this
      // layout's id before NoNetworkBinding.bind runs.
      NoNetworkBinding binding_layoutNoNetwork = NoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBackBinding.bind receives the include's root view, not rootView.
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.tv_support_form_des;
      TextView tvSupportFormDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportFormDes == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((LinearLayout) rootView, barrier2, btnSendFeedback,
          etFeedbackContent, etFirstAndLastName, etPhoneNumber, guideline, icSupport,
          binding_layoutNoNetwork, binding_toolbar, tvSupportFormDes);
    }
    // Reached only through a break. getResourceName gives the package-qualified name of id for the
    // message. It throws Resources.NotFoundException instead if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
