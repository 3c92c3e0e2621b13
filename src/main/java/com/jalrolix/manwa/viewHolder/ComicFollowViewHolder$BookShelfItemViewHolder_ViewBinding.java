/*
 * Looks up each of the nine views of a bookshelf row by resource id inside the source view, casts
 * it to its widget type and stores it into the matching field of the given holder. A view that is
 * missing or of the wrong type makes the lookup throw, with a message naming the field. The
 * constructor has to run before the holder's fields are read. unbind then releases those fields
 * and may run only once per instance.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;
import com.vn.fa.base.widget.AutoResizeImageView;

public class ComicFollowViewHolder$BookShelfItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder; null after unbind, which marks this binding as
   * cleared.
   */
  private ComicFollowViewHolder.BookShelfItemViewHolder target;

  public ComicFollowViewHolder$BookShelfItemViewHolder_ViewBinding(
      ComicFollowViewHolder.BookShelfItemViewHolder target, View source) {
    this.target = target;

    // The quoted text is used only in the failure message.
    target.ivThumbBook = Utils.findRequiredViewAsType(source, R.id.iv_thumb_book, "field 'ivThumbBook'", AutoResizeImageView.class);
    target.ivCloudBook = Utils.findRequiredViewAsType(source, R.id.iv_cloud_book, "field 'ivCloudBook'", ImageView.class);
    target.ivLabelBook = Utils.findRequiredViewAsType(source, R.id.iv_label_book, "field 'ivLabelBook'", ImageView.class);
    target.checkDelete = Utils.findRequiredViewAsType(source, R.id.check_delete, "field 'checkDelete'", CheckBox.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvSubscribed = Utils.findRequiredViewAsType(source, R.id.tv_subscribed, "field 'tvSubscribed'", TextView.class);
    target.tvNameBook = Utils.findRequiredViewAsType(source, R.id.tv_name_book, "field 'tvNameBook'", TextView.class);
    target.tvTimeOfChapter = Utils.findRequiredViewAsType(source, R.id.tvTimeOfChapter, "field 'tvTimeOfChapter'", TextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardImage'", CardView.class);
  }

  @Override
  public void unbind() {
    ComicFollowViewHolder.BookShelfItemViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivThumbBook = null;
    target.ivCloudBook = null;
    target.ivLabelBook = null;
    target.checkDelete = null;
    target.tvViews = null;
    target.tvSubscribed = null;
    target.tvNameBook = null;
    target.tvTimeOfChapter = null;
    target.cardImage = null;
  }
}
