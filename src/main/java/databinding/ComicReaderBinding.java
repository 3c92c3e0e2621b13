/*
 * Gives typed access to the views of the comic_reader layout. bind casts the root to FrameLayout,
 * and the constructor looks up six panel containers and six direct views, passing each container
 * to a nested group class that finds its own children inside it. Every lookup goes through find,
 * which ComicDetailBinding reuses, so a missing id fails at bind time rather than at first use.
 * Unlike ComicDetailBinding, each view here has a single name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.ZoomRecyleView;
import com.jalrolix.manwa.customview.WakaRecyclerView;

/**
 * View binding of the reader screen (layout comic_reader): page list, tap frame, loading overlay,
 * thumbnail, and the panels top bar, bottom bar, chapter menu, description, guide/content and
 * watermark, each bound as its own group by the id of its container.
 */
public final class ComicReaderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TopBar layoutTopBar;
    public final BottomBar layoutBottomBar;
    public final Menu layoutMenu;
    public final Description layoutDescription;
    public final Content layoutContent;
    public final Watermark layoutWatermark;
    public final FrameLayout frameTap;
    public final ProgressBar progressLoading;
    public final FrameLayout frameLoading;
    public final ZoomRecyleView rvImages;
    public final ImageView imgThumb;
    public final FrameLayout frameContainer;

    /**
     * Each group's find call takes its type from the group constructor's parameter. The container
     * must therefore be of that class: RelativeLayout for the top bar, FrameLayout for content,
     * and ConstraintLayout for the rest.
     */
    private ComicReaderBinding(FrameLayout rootView) {
        this.rootView = rootView;
        layoutTopBar = new TopBar(find(rootView, R.id.layout_top_bar));
        layoutBottomBar = new BottomBar(find(rootView, R.id.layout_bottom_bar));
        layoutMenu = new Menu(find(rootView, R.id.layout_menu));
        layoutDescription = new Description(find(rootView, R.id.layout_description));
        layoutContent = new Content(find(rootView, R.id.layout_content));
        layoutWatermark = new Watermark(find(rootView, R.id.layout_watermark));
        // These six views are searched across the whole tree from the root, not inside a panel.
        frameTap = find(rootView, R.id.frame_tap);
        progressLoading = find(rootView, R.id.progress_loading);
        frameLoading = find(rootView, R.id.frame_loading);
        rvImages = find(rootView, R.id.rv_images);
        imgThumb = find(rootView, R.id.img_thumb);
        frameContainer = find(rootView, R.id.frameContainer);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ComicReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComicReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView returns the inflated root itself,
        // which bind needs; inflate with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.comic_reader, parent, false);
        // A true attachToParent needs a non-null parent; the one-argument inflate passes null and
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComicReaderBinding bind(View rootView) {
        return new ComicReaderBinding((FrameLayout) rootView);
    }

    /**
     * The cast is unchecked because V is erased. The real check happens where the caller assigns
     * the result to a typed field, which throws ClassCastException if the view is of another
     * class.
     */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(View parent, int id) {
        // findViewById searches parent and all its descendants and returns the first match, so an
        // id used twice in one subtree yields only the first view.
        V view = (V) parent.findViewById(id);
        if (view == null) {
            // getResourceName gives the full name, for example com.jalrolix.manwa:id/tv_title, so
            // the message tells which view is absent. An id unknown to the resources throws
            // Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: "
                    + parent.getResources().getResourceName(id));
        }
        return view;
    }

    /** Top bar: back, comic title, settings, page count. */
    public static final class TopBar {
        public final RelativeLayout layoutTop;
        public final ImageView btnBack;
        public final TextView tvTitle;
        public final ImageView btnSetting;
        public final TextView tvPageCount;

        /**
         * Searched only inside layout_top_bar, which must be a RelativeLayout.
         */
        TopBar(RelativeLayout root) {
            layoutTop = root;
            btnBack = find(root, R.id.btn_back);
            tvTitle = find(root, R.id.tv_title);
            btnSetting = find(root, R.id.btn_setting);
            tvPageCount = find(root, R.id.tv_page_count);
        }
    }

    /** Bottom bar: chapter navigation, subscribe, brightness panel, auto-next, chapter list, share. */
    public static final class BottomBar {
        public final ConstraintLayout layoutBottom;
        public final ImageView btnPrevChap;
        public final TextView tvChapterTitle;
        public final ImageView btnNextChap;
        public final TextView tvSubscribe;
        public final TextView tvBrightness;
        public final View layoutBright;
        public final SeekBar seekBarBright;
        public final ToggleButton toggleAutoNext;
        public final TextView tvChapterList;
        public final TextView tvShare;

        /**
         * toggleAutoNext must be a ToggleButton and seekBarBright a SeekBar; any other class in
         * the layout fails at its assignment.
         */
        BottomBar(ConstraintLayout root) {
            layoutBottom = root;
            btnPrevChap = find(root, R.id.btn_prev_chap);
            tvChapterTitle = find(root, R.id.tv_chapter_title);
            btnNextChap = find(root, R.id.btn_next_chap);
            tvSubscribe = find(root, R.id.tv_subscribe);
            tvBrightness = find(root, R.id.tv_brightness);
            layoutBright = find(root, R.id.layout_bright);
            seekBarBright = find(root, R.id.seek_bar_bright);
            toggleAutoNext = find(root, R.id.toggle_auto_next);
            tvChapterList = find(root, R.id.tv_chapter_list);
            tvShare = find(root, R.id.tv_share);
        }
    }

    /** Chapter menu: chapter count, info, sort, chapter grid, subscribe prompt. */
    public static final class Menu {
        public final ConstraintLayout layoutMenu;
        public final TextView tvChapterNumber;
        public final ImageView btnInfo;
        public final ImageView btnSort;
        public final WakaRecyclerView rvChapters;
        public final ConstraintLayout layoutSubscribe;
        public final TextView tvMessage;
        public final ImageView btnSubscribe;

        /**
         * layoutSubscribe is itself a ConstraintLayout nested in the menu. tvMessage and
         * btnSubscribe are found from the menu root, not from inside layoutSubscribe.
         */
        Menu(ConstraintLayout root) {
            layoutMenu = root;
            tvChapterNumber = find(root, R.id.tv_chapter_number);
            btnInfo = find(root, R.id.btn_info);
            btnSort = find(root, R.id.btn_sort);
            rvChapters = find(root, R.id.rv_chapters);
            layoutSubscribe = find(root, R.id.layout_subscribe);
            tvMessage = find(root, R.id.tv_message);
            btnSubscribe = find(root, R.id.btn_subscribe);
        }
    }

    /** Comic description panel. */
    public static final class Description {
        public final ConstraintLayout layoutDescription;
        public final TextView tvDescription;
        public final ImageView btnClose;

        /**
         * tvDescription here is a TextView, not the WebView that ComicDetailBinding uses for its
         * description.
         */
        Description(ConstraintLayout root) {
            layoutDescription = root;
            tvDescription = find(root, R.id.tv_description);
            btnClose = find(root, R.id.btn_close);
        }
    }

    /** Reading guide, page label, PDF progress and the tap area over the pages. */
    public static final class Content {
        public final FrameLayout layoutContent;
        public final View layoutGuide;
        public final View layoutGuideContent;
        public final TextView btnChapterList;
        public final ProgressBar progressPdf;
        public final View viewTap;
        public final TextView tvPage;

        /**
         * Content is the only group whose container is a FrameLayout.
         */
        Content(FrameLayout root) {
            layoutContent = root;
            layoutGuide = find(root, R.id.layout_guide);
            layoutGuideContent = find(root, R.id.layout_guide_content);
            btnChapterList = find(root, R.id.btn_chapter_list);
            progressPdf = find(root, R.id.progress_pdf);
            viewTap = find(root, R.id.view_tap);
            tvPage = find(root, R.id.tv_page);
        }
    }

    /** Watermark layer. */
    public static final class Watermark {
        public final ConstraintLayout viewWatermark;

        /**
         * Only the container is bound; none of its children are looked up.
         */
        Watermark(ConstraintLayout root) {
            viewWatermark = root;
        }
    }
}
