/*
 * Binds the activity_paint layout, rooted at a ConstraintLayout, to typed fields for the drawing
 * surface, its tool buttons, the color list and two no-network views. inflate builds the view tree
 * and passes its root to bind. bind checks each required id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it; otherwise it hands
 * every view to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.manwa.R;

import uk.co.senab.photoview.ColourImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ColourImageView colourImageView;

  /**
   * deleteButton, doneButton, eraserButton and undoButton are looked up under the shorter ids
   * delete, done, eraser and undo.
   */
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView eraserButton;

  @NonNull
  public final ImageView imgCurrent;

  @NonNull
  public final ImageView imgEraser;

  @NonNull
  public final ImageView imgFirstColor;

  @NonNull
  public final NoNetworkBinding includedBinding;

  /**
   * Plain FrameLayout found under layout_no_network; unlike includedBinding it gets no nested
   * binding, so nothing inside it is checked.
   */
  @NonNull
  public final FrameLayout layoutNoNetwork;

  @NonNull
  public final ImageView pick;

  /**
   * Looked up under id rcvColorPaint.
   */
  @NonNull
  public final RecyclerView colorPaintList;

  @NonNull
  public final ImageView undoButton;

  private ActivityPaintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ColourImageView colourImageView, @NonNull ImageView deleteButton,
      @NonNull ImageView doneButton, @NonNull ImageView eraserButton,
      @NonNull ImageView imgCurrent, @NonNull ImageView imgEraser, @NonNull ImageView imgFirstColor,
      @NonNull NoNetworkBinding includedBinding, @NonNull FrameLayout layoutNoNetwork,
      @NonNull ImageView pick, @NonNull RecyclerView colorPaintList,
      @NonNull ImageView undoButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.colourImageView = colourImageView;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.eraserButton = eraserButton;
    this.imgCurrent = imgCurrent;
    this.imgEraser = imgEraser;
    this.imgFirstColor = imgFirstColor;
    this.includedBinding = includedBinding;
    this.layoutNoNetwork = layoutNoNetwork;
    this.pick = pick;
    this.colorPaintList = colorPaintList;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument, the same view that inflate
    // created.
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several views are missing the message names the earliest
    // of them; each successful lookup's id is overwritten before the next check.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.colourImageView;
      // A view found under this id that is not a ColourImageView causes a ClassCastException here
      // rather than the missing-view error.
      ColourImageView colourImageView = ViewBindings.findChildViewById(rootView, id);
      if (colourImageView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.eraser;
      ImageView eraserButton = ViewBindings.findChildViewById(rootView, id);
      if (eraserButton == null) {
        break missingId;
      }

      id = R.id.imgCurrent;
      ImageView imgCurrent = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrent == null) {
        break missingId;
      }

      id = R.id.imgEraser;
      ImageView imgEraser = ViewBindings.findChildViewById(rootView, id);
      if (imgEraser == null) {
        break missingId;
      }

      id = R.id.imgFirstColor;
      ImageView imgFirstColor = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstColor == null) {
        break missingId;
      }

      // The include with id included is bound as a NoNetworkBinding and stored as
      // includedBinding. That is separate from the layoutNoNetwork field below.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // An exception from NoNetworkBinding.bind propagates from this line, not from the
      // throw at the end of this method.
      NoNetworkBinding binding_included = NoNetworkBinding.bind(included);

      id = R.id.layout_no_network;
      FrameLayout layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }

      id = R.id.pick;
      ImageView pick = ViewBindings.findChildViewById(rootView, id);
      if (pick == null) {
        break missingId;
      }

      id = R.id.rcvColorPaint;
      RecyclerView colorPaintList = ViewBindings.findChildViewById(rootView, id);
      if (colorPaintList == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // binding_included fills the includedBinding field and layoutNoNetwork the FrameLayout
      // field; the argument order must match the constructor, since many arguments share the
      // ImageView type.
      return new ActivityPaintBinding((ConstraintLayout) rootView, btnBack, colourImageView,
          deleteButton, doneButton, eraserButton, imgCurrent, imgEraser, imgFirstColor,
          binding_included, layoutNoNetwork, pick, colorPaintList, undoButton);
    }
    // Runs only after a break; for example, if only pick is missing, id equals R.id.pick and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
