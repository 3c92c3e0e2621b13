/*
 * Inflates fragment_schedule and exposes a ViewPager of comics, a date list and a back toolbar
 * wrapped as ToolbarBackBinding. bind resolves the toolbar, then page_comic, then rv_listDate, and
 * throws a NullPointerException naming the first ID not found. The constructor also fills dateList
 * and comicPager with the same objects as rvListDate and pageComic, so either name reaches the
 * identical view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.manwa.R;

public final class ScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pageComic;

  @NonNull
  public final RecyclerView rvListDate;

  @NonNull
  public final ToolbarBackBinding toolbarBack;

  // The same views under the names schedule.ScheduleFragment uses.
  public final RecyclerView dateList;
  public final ViewPager comicPager;

  private ScheduleBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pageComic,
      @NonNull RecyclerView rvListDate, @NonNull ToolbarBackBinding toolbarBack) {
    this.rootView = rootView;
    this.pageComic = pageComic;
    // Reads this.pageComic, so it has to stay after that field's assignment; both fields then
    // point at the same ViewPager.
    this.comicPager = this.pageComic;
    this.rvListDate = rvListDate;
    this.dateList = this.rvListDate;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so that bind receives the new root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_toolbar_back;
      View layoutToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBack == null) {
        break missingId;
      }
      ToolbarBackBinding binding_layoutToolbarBack = ToolbarBackBinding.bind(layoutToolbarBack);

      id = R.id.page_comic;
      ViewPager pageComic = ViewBindings.findChildViewById(rootView, id);
      if (pageComic == null) {
        break missingId;
      }

      // rv_listDate is checked last, so a layout missing both it and page_comic reports
      // page_comic.
      id = R.id.rv_listDate;
      RecyclerView rvListDate = ViewBindings.findChildViewById(rootView, id);
      if (rvListDate == null) {
        break missingId;
      }

      // The constructor takes the toolbar last even though bind found it first.
      return new ScheduleBinding((LinearLayout) rootView, pageComic, rvListDate,
          binding_layoutToolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
