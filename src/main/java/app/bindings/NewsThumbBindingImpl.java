/*
 * Binds item_new_other by handing mapBindings the four child IDs in viewIds. The filled slots 1 to
 * 4 go to ItemNewsBinding, whose fields then hold the thumbnail, title, time and view count.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalrolix.manwa.R;

/**
 * Data binding of item_new_other (root tagged "layout/item_new_other_0"). The layout binds no
 * variables.
 */
public class NewsThumbBindingImpl extends ItemNewsBinding {
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.imgThumb, 1);
    viewIds.put(R.id.txtTitle, 2);
    viewIds.put(R.id.txtTime, 3);
    viewIds.put(R.id.txtView, 4);
  }

  public NewsThumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are requested and the four mapped IDs use slots 1 to 4. A layout missing one of
    // them leaves its slot null, and the cast passes that null into the field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private NewsThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
