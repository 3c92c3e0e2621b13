/*
 * Connects a chapter item holder to the views of its layout and later releases them. The
 * constructor looks up seven required views by id in source and stores each one, cast to its
 * expected type, in the matching field of the target. unbind clears those same fields and the
 * stored target, and can run only once for each binding.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class ChapterViewHolder$ComicChapterItemViewHolder_ViewBinding implements Unbinder {
    private ChapterViewHolder.ComicChapterItemViewHolder target;

    /**
     * Each lookup passes a field description that the library uses in its error when a view with
     * that id is missing or has another type, so construction fails rather than leaving a field
     * null.
     */
    public ChapterViewHolder$ComicChapterItemViewHolder_ViewBinding(ChapterViewHolder.ComicChapterItemViewHolder target, View source) {
        this.target = target;

        target.bgItem = Utils.findRequiredViewAsType(source, R.id.bg_item, "field 'bgItem'", ConstraintLayout.class);
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        target.tvNewComic = Utils.findRequiredViewAsType(source, R.id.tv_new_chap, "field 'tvNewComic'", TextView.class);
        target.ivStateRead = Utils.findRequiredViewAsType(source, R.id.iv_state_read, "field 'ivStateRead'", ImageView.class);
        target.tvFreeComic = Utils.findRequiredViewAsType(source, R.id.tv_free_chap, "field 'tvFreeComic'", TextView.class);
        target.tvPriceCoin = Utils.findRequiredViewAsType(source, R.id.tv_price_chap, "field 'tvPriceCoin'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChapterViewHolder.ComicChapterItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, so callers must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgItem = null;
        target.tvChapterName = null;
        target.tvNewComic = null;
        target.ivStateRead = null;
        target.tvFreeComic = null;
        target.tvPriceCoin = null;
        target.ivVip = null;
    }
}
