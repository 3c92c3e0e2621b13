/*
 * An abstract data-binding base for an item layout that exposes a ConstraintLayout, an image and
 * two text views. A concrete subclass finds these views and passes them to the constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * stores the four views in final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The views arrive already resolved and are stored as given, so the NonNull promise on the
   * fields depends on the subclass passing non-null views.
   */
  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
