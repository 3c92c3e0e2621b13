/*
 * Binds item_review_normal for one review entry through the data binding library's mapBindings.
 * mapBindings walks the root and fills an array slot for each ID listed in viewIds.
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
 * Data binding of item_review_normal (root tagged "layout/item_review_normal_0"): the cover and the title of one
 * review entry. The layout binds no variables.
 */
public class ItemReviewNormalBinding extends StaticDataBinding {
  /**
   * Slots 1 and 2 receive the cover and the title. The array has 3 slots, so index 0 lies outside
   * these IDs.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.imageCover, 1);
    viewIds.put(R.id.tvTitle, 2);
  }

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView tvTitle;

  public ItemReviewNormalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private ItemReviewNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imageCover = (ImageView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    // Clears the layout tag that mapBindings read, and setRootTag links the root back to this
    // binding. invalidateAll then schedules one pass, which only clears the dirty flag.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
