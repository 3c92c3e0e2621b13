/*
 * Gives typed access to the views of the comic_detail layout. inflate or bind wraps the root, and
 * the constructor looks up the cover image and the four panel containers, handing each container
 * to a nested group class that finds its own children inside it. All lookups go through
 * ComicReaderBinding.find, so a missing id stops construction with a NullPointerException naming
 * that id. Each second name is assigned the same object as the first, so both refer to one view
 * and either may be used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

/**
 * View binding of the comic detail / reader menu screen (layout comic_detail): cover background,
 * header, bottom menu, chapter panel and description panel. The two detail fragments name the
 * same groups and views differently (layoutHeader / header, layoutSettings / menu, layoutChapter /
 * chapter, layoutDetail / description, imageThumb / ivBackground); both sets of names are here.
 */
public final class ComicDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FAImageView imageThumb;
    public final FAImageView ivBackground;
    public final Header layoutHeader;
    public final Header header;
    public final Menu layoutSettings;
    public final Menu menu;
    public final Chapter layoutChapter;
    public final Chapter chapter;
    public final Detail layoutDetail;
    public final Detail description;

    /**
     * Runs once per bind. The header, menu, chapter and detail containers must be a RelativeLayout
     * and three ConstraintLayouts, because find's result is cast to the type of the group
     * constructor's parameter.
     */
    private ComicDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        imageThumb = ComicReaderBinding.find(rootView, R.id.image_thumb);
        // Assigning the reference makes the two names one view; nothing is looked up or inflated
        // twice.
        ivBackground = imageThumb;
        layoutHeader = new Header(ComicReaderBinding.find(rootView, R.id.layout_header));
        header = layoutHeader;
        layoutSettings = new Menu(ComicReaderBinding.find(rootView, R.id.layout_settings));
        menu = layoutSettings;
        layoutChapter = new Chapter(ComicReaderBinding.find(rootView, R.id.layout_chapter));
        chapter = layoutChapter;
        layoutDetail = new Detail(ComicReaderBinding.find(rootView, R.id.layout_detail));
        description = layoutDetail;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ComicDetailBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_width and layout_height attributes are not turned
        // into LayoutParams at inflation.
        return inflate(inflater, null, false);
    }

    public static ComicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps the return value as the
        // inflated root; inflate with attach true would return the parent, which bind would then
        // wrap. A non-null parent still lets the root's layout attributes take effect.
        View root = inflater.inflate(R.layout.comic_detail, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComicDetailBinding bind(View rootView) {
        // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
        return new ComicDetailBinding((FrameLayout) rootView);
    }

    /** Header bar: back/close, title, comments button and count. */
    public static final class Header {
        public final RelativeLayout layoutBottom;
        public final RelativeLayout rlHeader;
        public final TextView textTitle;
        public final TextView tvTitle;
        public final ImageView buttonComment;
        public final ImageView btnComment;
        public final TextView textBadge;
        public final TextView tvCount;
        public final ImageView buttonBack;
        public final ImageView btnClose;

        /**
         * root is the layout_header container; it is stored under both layoutBottom and rlHeader,
         * and the children are searched only inside it.
         */
        Header(RelativeLayout root) {
            layoutBottom = root;
            rlHeader = root;
            textTitle = ComicReaderBinding.find(root, R.id.text_title);
            tvTitle = textTitle;
            buttonComment = ComicReaderBinding.find(root, R.id.button_comment);
            btnComment = buttonComment;
            textBadge = ComicReaderBinding.find(root, R.id.text_badge);
            tvCount = textBadge;
            buttonBack = ComicReaderBinding.find(root, R.id.button_back);
            btnClose = buttonBack;
        }
    }

    /** Bottom menu: previous / next chapter, subscribe, brightness, share or read online, close. */
    public static final class Menu {
        public final ConstraintLayout layoutPanel;
        public final ConstraintLayout clMenu;
        public final ImageView imageLock;
        public final ImageView ivPrev;
        public final TextView textFooter;
        public final TextView tvNext;
        public final ImageView imageHint;
        public final ImageView ivClose;
        public final TextView buttonSubscribe;
        public final TextView tvSubscribe;
        public final TextView buttonBrightness;
        public final TextView tvBrightness;
        public final View layoutBrightness;
        public final SeekBar seekBarBrightness;
        public final View buttonClose;
        public final View viewOutside;
        public final TextView buttonShare;
        public final TextView tvReadOnline;

        /**
         * Children are searched only under layout_settings, so these lookups cannot match views
         * that sit in other panels.
         */
        Menu(ConstraintLayout root) {
            layoutPanel = root;
            clMenu = root;
            imageLock = ComicReaderBinding.find(root, R.id.image_lock);
            ivPrev = imageLock;
            textFooter = ComicReaderBinding.find(root, R.id.text_footer);
            tvNext = textFooter;
            imageHint = ComicReaderBinding.find(root, R.id.image_hint);
            ivClose = imageHint;
            buttonSubscribe = ComicReaderBinding.find(root, R.id.button_subscribe);
            tvSubscribe = buttonSubscribe;
            buttonBrightness = ComicReaderBinding.find(root, R.id.button_brightness);
            tvBrightness = buttonBrightness;
            // layoutBrightness and seekBarBrightness are the only views of this group with a
            // single name.
            layoutBrightness = ComicReaderBinding.find(root, R.id.layout_brightness);
            seekBarBrightness = ComicReaderBinding.find(root, R.id.seek_bar_brightness);
            // buttonClose and viewOutside both resolve to the view with id view_outside.
            buttonClose = ComicReaderBinding.find(root, R.id.view_outside);
            viewOutside = buttonClose;
            buttonShare = ComicReaderBinding.find(root, R.id.button_share);
            tvReadOnline = buttonShare;
        }
    }

    /** Chapter panel: chapter count, description, sort and subscribe buttons, chapter grid. */
    public static final class Chapter {
        public final ConstraintLayout layoutChapterList;
        public final ConstraintLayout clChapter;
        public final TextView textChapterNumber;
        public final TextView tvChapterCount;
        public final ImageView buttonDescription;
        public final ImageView ivDescription;
        public final ImageView buttonSort;
        public final ImageView ivSort;
        public final WakaRecyclerView recyclerChapter;
        public final WakaRecyclerView rvChapter;
        public final ImageView buttonSubscribe;
        public final ImageView ivSubscribe;

        /**
         * Looks up button_chapter_subscribe, a different id from the menu's button_subscribe, and
         * keeps it as an ImageView, whereas the menu's is a TextView.
         */
        Chapter(ConstraintLayout root) {
            layoutChapterList = root;
            clChapter = root;
            textChapterNumber = ComicReaderBinding.find(root, R.id.text_chapter_number);
            tvChapterCount = textChapterNumber;
            buttonDescription = ComicReaderBinding.find(root, R.id.button_description);
            ivDescription = buttonDescription;
            buttonSort = ComicReaderBinding.find(root, R.id.button_sort);
            ivSort = buttonSort;
            recyclerChapter = ComicReaderBinding.find(root, R.id.recycler_chapter);
            rvChapter = recyclerChapter;
            buttonSubscribe = ComicReaderBinding.find(root, R.id.button_chapter_subscribe);
            ivSubscribe = buttonSubscribe;
        }
    }

    /** Description panel: the HTML description and its close button. */
    public static final class Detail {
        public final ConstraintLayout layoutContent;
        public final ConstraintLayout clDescription;
        /**
         * The description is held as a WebView under both names, so it takes content through
         * WebView loading methods rather than setText.
         */
        public final WebView textDescription;
        public final WebView webDescription;
        public final ImageView buttonClose;
        public final ImageView ivCloseDescription;

        /**
         * layout_detail must be a ConstraintLayout that holds text_description and
         * button_close_description.
         */
        Detail(ConstraintLayout root) {
            layoutContent = root;
            clDescription = root;
            textDescription = ComicReaderBinding.find(root, R.id.text_description);
            webDescription = textDescription;
            buttonClose = ComicReaderBinding.find(root, R.id.button_close_description);
            ivCloseDescription = buttonClose;
        }
    }
}
