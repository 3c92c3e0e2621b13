package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding of item_review_top (root tagged "layout/item_review_top_0"): the same cover and title as
 * item_review_normal, for the top entry of the review list.
 */
public class ItemReviewTopBinding extends ItemReviewNormalBinding {
  public ItemReviewTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
