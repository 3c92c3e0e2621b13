/*
 * Holds the views of the reusable back toolbar and is built only through bind, since it has no
 * inflate method; ChangePassFragmentBinding and RankingFragmentBinding pass it the included
 * toolbar view. bind requires four child views, while the constructor separately looks up a
 * progress view that may be absent. Several alias fields point at the same views so screens can
 * use their own names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class ToolbarBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvTitle;

  /** Loading indicator of the toolbar (app.ui.FeedbackFragment hides it). */
  public final View progressView;

  // The same views under the names the screens use (FeedbackFragment, ScheduleFragment, ChangePasswordFragment, HistoryFragment).
  public final TextView titleText;
  public final ImageView backButton;
  public final ImageView actionButton;
  public final ImageView searchButton;
  public final ImageView btnBack;
  public final ImageView btnAction;

  private ToolbarBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    // btnBack and backButton both hold ivBack.
    this.btnBack = this.ivBack;
    this.backButton = this.ivBack;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    // btnAction, searchButton and actionButton all hold ivSearch; ivClose has no alias.
    this.btnAction = this.ivSearch;
    this.searchButton = this.ivSearch;
    this.actionButton = this.ivSearch;
    this.tvTitle = tvTitle;
    this.titleText = this.tvTitle;
    // Looked up without a null check, so unlike the four required views it is null when the
    // toolbar has no progress_view child; callers must test it before use.
    this.progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // With both iv_close and tv_title absent, the error names iv_close, since it is checked
    // earlier and binding stops at the first miss.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast requires a ConstraintLayout root; another type fails with ClassCastException.
      return new ToolbarBackBinding((ConstraintLayout) rootView, ivBack, ivClose, ivSearch,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
