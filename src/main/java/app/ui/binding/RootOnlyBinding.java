/*
 * Wraps a view that must be a ConstraintLayout in a ViewBinding with no child lookups; bind casts
 * the root and stores it in both fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding only has root element and has not any child widget for direct access.
 */
public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private RootOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    // An explicit check is needed because casting null succeeds and would otherwise build a
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when rootView is another View type.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new RootOnlyBinding((ConstraintLayout) rootView, contentLayout);
  }
}
