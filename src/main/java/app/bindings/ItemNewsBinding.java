package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of item_new_other, one news entry: thumbnail, title, time and view count.
 * NewsThumbBindingImpl fills them from its bindings array.
 */
public abstract class ItemNewsBinding extends StaticDataBinding {
  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtView;

  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumb, TextView txtTitle, TextView txtTime, TextView txtView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
    this.txtTitle = txtTitle;
    this.txtTime = txtTime;
    this.txtView = txtView;
  }
}
