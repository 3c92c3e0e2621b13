/*
 * Binds a reader header layout with a RelativeLayout root, a ConstraintLayout header, back,
 * comment and lock images, and title and comment-count texts. bind takes an already inflated root;
 * there is no inflate method. It looks up six children in order and returns a binding or throws a
 * NullPointerException naming the first missing id. The root is held both as rootView for getRoot
 * and as the public contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class ReaderHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(); both are the root passed to bind.
   */
  public final RelativeLayout contentLayout;

  public final TextView bookTitleText;

  public final ImageView backImage;

  public final ConstraintLayout headerLayout;

  public final ImageView commentImage;

  public final ImageView lockImage;

  public final TextView totalCommentText;

  private ReaderHeaderBinding(RelativeLayout rootView, ImageView backImage,
      ImageView commentImage, ImageView lockImage, ConstraintLayout headerLayout,
      RelativeLayout contentLayout, TextView bookTitleText, TextView totalCommentText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bookTitleText = bookTitleText;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.commentImage = commentImage;
    this.lockImage = lockImage;
    this.totalCommentText = totalCommentText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout holding all six ids; the first four lookups run before the
   * cast, so a wrong root type throws only if they pass.
   */
  public static ReaderHeaderBinding bind(View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // id is updated before each lookup, so a break here leaves it holding the failed id. With
    // iv_back_reader present and iv_comment_reader absent, the message names iv_comment_reader and
    // the remaining ids are not checked.
    missingId: {
      id = R.id.iv_back_reader;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_comment_reader;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.iv_lock_reader;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_book_title;
      TextView bookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleText == null) {
        break missingId;
      }

      id = R.id.tv_total_comment;
      TextView totalCommentText = ViewBindings.findChildViewById(rootView, id);
      if (totalCommentText == null) {
        break missingId;
      }

      // contentLayout is passed as both the root and the contentLayout field, which is why the two
      // are one view.
      return new ReaderHeaderBinding(contentLayout, backImage, commentImage, lockImage,
          headerLayout, contentLayout, bookTitleText, totalCommentText);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
