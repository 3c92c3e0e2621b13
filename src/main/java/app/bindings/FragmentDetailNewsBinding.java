/*
 * Gives typed access to the news-detail fragment layout, whose root is a ConstraintLayout. It
 * covers header and navigation images, title, time and view-count texts, a NestedScrollView, a
 * RecyclerView and two web views. inflate creates the tree from fragment_detail_news and calls
 * bind. bind resolves seventeen children in declaration order. It returns a binding only when all
 * of them are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.newdetail.MyWebView;

public final class FragmentDetailNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageViewVip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHome;

  /**
   * Found by the id layout_parent like any other child; unlike rootView it is not taken from the
   * cast root.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTimeNewsDetail;

  @NonNull
  public final TextView txtTitleNewsDetail;

  @NonNull
  public final TextView txtViewNewsDetail;

  @NonNull
  public final TextView txtViewToc;

  /**
   * Typed as MyWebView while webViewContent is a plain WebView, so the view under wVToc must be
   * that subclass.
   */
  @NonNull
  public final MyWebView wVToc;

  @NonNull
  public final WebView webViewContent;

  /**
   * Private, so every instance is built by bind with all seventeen views present.
   */
  private FragmentDetailNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageViewVip,
      @NonNull ImageView ivBack, @NonNull ImageView ivHeader, @NonNull ImageView ivHome,
      @NonNull ConstraintLayout layoutParent, @NonNull RecyclerView recyclerViewNews,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvTitle, @NonNull TextView txtTimeNewsDetail,
      @NonNull TextView txtTitleNewsDetail, @NonNull TextView txtViewNewsDetail,
      @NonNull TextView txtViewToc, @NonNull MyWebView wVToc, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.imageViewVip = imageViewVip;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivHome = ivHome;
    this.layoutParent = layoutParent;
    this.recyclerViewNews = recyclerViewNews;
    this.scrollView = scrollView;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvTitle = tvTitle;
    this.txtTimeNewsDetail = txtTimeNewsDetail;
    this.txtTitleNewsDetail = txtTitleNewsDetail;
    this.txtViewNewsDetail = txtViewNewsDetail;
    this.txtViewToc = txtViewToc;
    this.wVToc = wVToc;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent: the
      // first failure in this sequence wins.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageViewVip;
      ImageView imageViewVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.recyclerViewNews;
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTimeNewsDetail;
      TextView txtTimeNewsDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeNewsDetail == null) {
        break missingId;
      }

      id = R.id.txtTitleNewsDetail;
      TextView txtTitleNewsDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNewsDetail == null) {
        break missingId;
      }

      id = R.id.txtViewNewsDetail;
      TextView txtViewNewsDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNewsDetail == null) {
        break missingId;
      }

      id = R.id.txtViewToc;
      TextView txtViewToc = ViewBindings.findChildViewById(rootView, id);
      if (txtViewToc == null) {
        break missingId;
      }

      id = R.id.wVToc;
      // The lookup result is cast to MyWebView when it is assigned, so a plain WebView under this
      // id throws ClassCastException instead of the missing-view error.
      MyWebView wVToc = ViewBindings.findChildViewById(rootView, id);
      if (wVToc == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root cast comes last, so every absent child is reported before a root of the wrong
      // type could raise ClassCastException.
      return new FragmentDetailNewsBinding((ConstraintLayout) rootView, constraintLayout2,
          imageViewVip, ivBack, ivHeader, ivHome, layoutParent, recyclerViewNews, scrollView,
          textView7, textView8, tvTitle, txtTimeNewsDetail, txtTitleNewsDetail, txtViewNewsDetail,
          txtViewToc, wVToc, webViewContent);
    }
    // Only the failing lookup's id reaches this point; if textView8 alone is absent, the message
    // names textView8 and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
