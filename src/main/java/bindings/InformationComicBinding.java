/*
 * Binds one inflated comic-information layout: inflate or bind takes a root view, the private
 * constructor looks up each child by ID once, and the public fields then hand those views to the
 * screen. A missing ID stops construction with an exception naming the resource, so a layout edit
 * that drops a view fails when the binding is built rather than on first use.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fa.loader.widget.FAImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrolix.manwa.R;

/**
 * View binding of the comic information screen (layout activity_information_comic): collapsing
 * header with cover, thumbnail, title, view and like counts, heart, chapters and link buttons,
 * and the description / chapter-list tabs.
 */
public final class InformationComicBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final TextView toolbarTitle;
    public final ImageView coverImage;
    public final ImageView backButton;
    public final ImageView heartIcon;
    public final TextView chaptersButton;
    public final TextView linkButton;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final FAImageView thumbImage;
    public final TextView viewCountText;
    public final TextView likeCountText;

    /**
     * Every lookup goes through find, so all thirteen views are present and non-null once the
     * constructor returns.
     */
    private InformationComicBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBar = find(rootView, R.id.app_bar);
        toolbarTitle = find(rootView, R.id.toolbar_title);
        coverImage = find(rootView, R.id.cover_image);
        backButton = find(rootView, R.id.back_button);
        heartIcon = find(rootView, R.id.heart_icon);
        chaptersButton = find(rootView, R.id.chapters_button);
        linkButton = find(rootView, R.id.link_button);
        viewPager = find(rootView, R.id.view_pager);
        tabLayout = find(rootView, R.id.tab_layout);
        titleText = find(rootView, R.id.title_text);
        thumbImage = find(rootView, R.id.thumb_image);
        viewCountText = find(rootView, R.id.view_count_text);
        likeCountText = find(rootView, R.id.like_count_text);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static InformationComicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InformationComicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off returns the layout's own root rather than the parent. The
        // root is then added by hand when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_information_comic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InformationComicBinding bind(View rootView) {
        // The layout's root must be a CoordinatorLayout; any other view fails this cast with a
        // ClassCastException.
        return new InformationComicBinding((CoordinatorLayout) rootView);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View parent, int id) {
        // The cast is unchecked, so a view of another class than the field expects fails only
        // where the result is assigned to that field.
        V view = (V) parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + parent.getResources().getResourceName(id));
        }
        return view;
    }
}
