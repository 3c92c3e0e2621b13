/*
 * Declares the eight views of a data-binding layout as final fields set by the constructor: a
 * frame with an FAImageView for spoil and a frame with a TextView for limit, each in a normal and
 * a vertical form. It is abstract, so SpoilLimitBindingImpl supplies the views from its mapped
 * bindings array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fa.loader.widget.FAImageView;

public abstract class SpoilLimitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLimit;

  @NonNull
  public final FrameLayout frameLimitVertical;

  @NonNull
  public final FrameLayout frameSpoil;

  @NonNull
  public final FrameLayout frameSpoilVertical;

  @NonNull
  public final FAImageView imgSpoil;

  @NonNull
  public final FAImageView imgSpoilVertical;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final TextView txtLimitVertical;

  protected SpoilLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLimit, FrameLayout frameLimitVertical, FrameLayout frameSpoil,
      FrameLayout frameSpoilVertical, FAImageView imgSpoil, FAImageView imgSpoilVertical,
      TextView txtLimit, TextView txtLimitVertical) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the binding tracks;
    // SpoilLimitBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLimit = frameLimit;
    this.frameLimitVertical = frameLimitVertical;
    this.frameSpoil = frameSpoil;
    this.frameSpoilVertical = frameSpoilVertical;
    this.imgSpoil = imgSpoil;
    this.imgSpoilVertical = imgSpoilVertical;
    this.txtLimit = txtLimit;
    this.txtLimitVertical = txtLimitVertical;
  }
}
