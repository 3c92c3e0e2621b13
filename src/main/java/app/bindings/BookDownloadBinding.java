/*
 * Holds typed references to the views of a book download card whose root is a FrameLayout: a blur
 * view, background and thumbnail images, three progress bars, five text views and a shadow image.
 * No inflate method exists here, so callers inflate the layout themselves and pass its root to
 * bind. bind resolves thirteen children by id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.RealtimeBlurView;
import com.jalrolix.manwa.customview.TintedProgressBar;

public final class BookDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RealtimeBlurView blurrView;

  @NonNull
  public final FAImageView ivBackground;

  @NonNull
  public final FAImageView ivBookThumb;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Not looked up by id: this is the root FrameLayout itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TintedProgressBar progressLoading;

  @NonNull
  public final TintedProgressBar progressLoadingLow;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPhoneSupport;

  @NonNull
  public final TextView tvStatusDownload;

  @NonNull
  public final ImageView viewShadow;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private BookDownloadBinding(@NonNull FrameLayout rootView, @NonNull RealtimeBlurView blurrView,
      @NonNull FAImageView ivBackground, @NonNull FAImageView ivBookThumb,
      @NonNull LinearLayout layoutInfo, @NonNull FrameLayout rootFrame,
      @NonNull ProgressBar progressDownload, @NonNull TintedProgressBar progressLoading,
      @NonNull TintedProgressBar progressLoadingLow, @NonNull TextView tvBuy,
      @NonNull TextView tvCancel, @NonNull TextView tvOpen, @NonNull TextView tvPhoneSupport,
      @NonNull TextView tvStatusDownload, @NonNull ImageView viewShadow) {
    this.rootView = rootView;
    this.blurrView = blurrView;
    this.ivBackground = ivBackground;
    this.ivBookThumb = ivBookThumb;
    this.layoutInfo = layoutInfo;
    this.rootFrame = rootFrame;
    this.progressDownload = progressDownload;
    this.progressLoading = progressLoading;
    this.progressLoadingLow = progressLoadingLow;
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
    this.tvOpen = tvOpen;
    this.tvPhoneSupport = tvPhoneSupport;
    this.tvStatusDownload = tvStatusDownload;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order; when several views are absent, the earliest one in this
      // sequence is the one reported.
      id = R.id.blurr_view;
      RealtimeBlurView blurrView = ViewBindings.findChildViewById(rootView, id);
      if (blurrView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      FAImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_book_thumb;
      FAImageView ivBookThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivBookThumb == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // The cast sits between lookups, so an absent blurr_view, iv_background, iv_book_thumb or
      // layoutInfo is reported before a non-FrameLayout root could raise ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      TintedProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressLoadingLow;
      TintedProgressBar progressLoadingLow = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLow == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_phone_support;
      TextView tvPhoneSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSupport == null) {
        break missingId;
      }

      id = R.id.tv_status_download;
      TextView tvStatusDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDownload == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      ImageView viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // rootFrame is passed twice, as rootView and as the public rootFrame field, so getRoot() and
      // rootFrame always refer to one object.
      return new BookDownloadBinding(rootFrame, blurrView, ivBackground, ivBookThumb,
          layoutInfo, rootFrame, progressDownload, progressLoading, progressLoadingLow, tvBuy,
          tvCancel, tvOpen, tvPhoneSupport, tvStatusDownload, viewShadow);
    }
    // id is the last value assigned before the break; with only tv_open absent, the lookups
    // through tv_cancel succeed and the message names tv_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
