/*
 * Holds typed references to the views of a download panel whose root is a FrameLayout, so callers
 * reach each child through a field instead of repeated id lookups. The only entry point is bind,
 * which takes a root the caller has already inflated and resolves each required child by id. It
 * then builds the holder through the private constructor. There is no inflate helper, so inflation
 * stays with the caller. Lookup stops at the first absent id and throws, so a holder is never
 * returned with a missing view.
 */
package app.ui.binding;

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
  /**
   * Same object as container; getRoot hands it out as the ViewBinding root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final FAImageView backgroundImage;

  @NonNull
  public final FAImageView bookThumb;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Not looked up by id: bind sets it to the root itself, so container and getRoot() return one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * A plain ProgressBar, while the two loading bars below are TintedProgressBar. If the layout
   * puts another class at one of these ids, bind throws ClassCastException at the typed
   * assignment.
   */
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
   * Private, so bind is the only way to get an instance, and every field is set by the time it
   * returns.
   */
  private BookDownloadBinding(@NonNull FrameLayout rootView, @NonNull RealtimeBlurView blurView,
      @NonNull FAImageView backgroundImage, @NonNull FAImageView bookThumb,
      @NonNull LinearLayout layoutInfo, @NonNull FrameLayout container,
      @NonNull ProgressBar progressDownload, @NonNull TintedProgressBar progressLoading,
      @NonNull TintedProgressBar progressLoadingLow, @NonNull TextView tvBuy,
      @NonNull TextView tvCancel, @NonNull TextView tvOpen, @NonNull TextView tvPhoneSupport,
      @NonNull TextView tvStatusDownload, @NonNull ImageView viewShadow) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.backgroundImage = backgroundImage;
    this.bookThumb = bookThumb;
    this.layoutInfo = layoutInfo;
    this.container = container;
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

  /**
   * Requires rootView to be a FrameLayout, because both the container cast and the constructor
   * cast fail with ClassCastException otherwise. Each findChildViewById call searches the
   * descendants of rootView. Its generic result is cast to the local's type on assignment.
   */
  @NonNull
  public static BookDownloadBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it in the exception.
    int id;
    // Leaving this labeled block early skips the return, so control reaches the exception code
    // below with id still holding the id that failed. A full pass always returns from inside the
    // block.
    missingId: {
      // The blurView field is filled from id blurr_view; field and id names differ, so search by
      // id when editing the layout.
      id = R.id.blurr_view;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      FAImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_book_thumb;
      FAImageView bookThumb = ViewBindings.findChildViewById(rootView, id);
      if (bookThumb == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Taken without a null check because rootView is the non-null argument itself. The cast
      // throws if the root is another ViewGroup type.
      FrameLayout container = (FrameLayout) rootView;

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

      return new BookDownloadBinding((FrameLayout) rootView, blurView, backgroundImage, bookThumb,
          layoutInfo, container, progressDownload, progressLoading, progressLoadingLow, tvBuy,
          tvCancel, tvOpen, tvPhoneSupport, tvStatusDownload, viewShadow);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_open gives a message ending in ':id/tv_open' after the package prefix, which points
    // straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the signal callers get for a layout that lacks a required child;
    // nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
