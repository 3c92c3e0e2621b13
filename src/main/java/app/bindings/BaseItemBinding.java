/*
 * Abstract data-binding base that keeps an icon image view and a description text view, both
 * passed in already resolved by a subclass.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  /**
   * ViewDataBinding sets up the root first, then both views are stored as final fields.
   */
  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.description = description;
  }
}
