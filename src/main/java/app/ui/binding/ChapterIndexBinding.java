/*
 * Gives typed access to the views of a chapter index screen whose root is a ConstraintLayout, so
 * callers read fields instead of searching the view tree. The only way to build one is bind, which
 * takes an already inflated root, looks up seven child views by id, and either returns a binding
 * holding them or throws a NullPointerException naming the first id it could not find. The root
 * appears twice, as the private rootView returned by getRoot and as the public contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

public final class ChapterIndexBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final WakaRecyclerView chapterList;

  public final ImageView descriptionImage;

  public final ConstraintLayout subscribeLayout;

  public final TextView subscribeLabel;

  public final ImageView sortImage;

  public final ImageView subscribeImage;

  public final TextView titleIndexText;

  private ChapterIndexBinding(ConstraintLayout rootView, ImageView descriptionImage,
      ImageView sortImage, ImageView subscribeImage, TextView subscribeLabel,
      ConstraintLayout contentLayout, WakaRecyclerView chapterList, TextView titleIndexText,
      ConstraintLayout subscribeLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.chapterList = chapterList;
    this.descriptionImage = descriptionImage;
    this.subscribeLayout = subscribeLayout;
    this.subscribeLabel = subscribeLabel;
    this.sortImage = sortImage;
    this.subscribeImage = subscribeImage;
    this.titleIndexText = titleIndexText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout that contains all seven ids below; nothing is inflated
   * here, so the caller owns the view and decides where it lives.
   */
  public static ChapterIndexBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path. Because id is
    // assigned just before each lookup, it still holds the id that failed. For example, if
    // iv_description_reader and iv_sort_reader are found but iv_subscribe_reader is not, id equals
    // R.id.iv_subscribe_reader at the break, so that name goes into the message and later ids are
    // never checked.
    missingId: {
      id = R.id.iv_description_reader;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.iv_sort_reader;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_reader;
      ImageView subscribeImage = ViewBindings.findChildViewById(rootView, id);
      if (subscribeImage == null) {
        break missingId;
      }

      id = R.id.label_subcribe;
      TextView subscribeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLabel == null) {
        break missingId;
      }

      // The cast runs only after the first four lookups succeed, so a root of the wrong type makes
      // those lookups fail first or raises ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recyle_chapter;
      WakaRecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.tv_title_index;
      TextView titleIndexText = ViewBindings.findChildViewById(rootView, id);
      if (titleIndexText == null) {
        break missingId;
      }

      id = R.id.v_subcribe;
      ConstraintLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout parameters, so getRoot() and the
      // public contentLayout field return the same view.
      return new ChapterIndexBinding(contentLayout, descriptionImage, sortImage, subscribeImage,
          subscribeLabel, contentLayout, chapterList, titleIndexText, subscribeLayout);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
