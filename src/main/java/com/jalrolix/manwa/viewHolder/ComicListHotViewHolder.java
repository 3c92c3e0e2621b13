/*
 * Shows one group of comics as a cycling horizontal pager. The group's name sits above it, and the
 * description and view count of the centered comic sit below. bindItemHolder gives the pager a new
 * adapter over the group's list and swaps out the page listener stored on the item holder. It then
 * restyles the selected page and its two neighbours, finding them by "myview" plus index tags. The
 * info icon opens a dialog for the comic at the pager's real position, and "view all" opens a
 * filter screen for the whole group.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicGroup;

import ui.tabbed.TabFilterFragment;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.home2.HotComicPagerAdapter;

import app.comic.helper.ComicHelper;

import app.util.NavigationHelper;
import app.util.AppUtils3;

/**
 * Comic hot list view holder
 */
public class ComicListHotViewHolder extends BaseViewHolder<ComicGroup> {

    /**
     * The listeners created in bindItemHolder read this field when they run, not when they are
     * created. They therefore act on whichever holder was bound last.
     */
    private ComicListHotItemHolder itemHolder;

    public ComicListHotViewHolder(ComicGroup entity) {
        super(entity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_list_hot;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new ComicListHotItemHolder(itemView);
    }

    @Override
    public void bindItemHolder(SimpleViewHolder holder, int position) {
        // Casting null gives null, so the check below also covers a missing holder.
        itemHolder = (ComicListHotItemHolder) holder;
        if (itemHolder == null || item == null) {
            return;
        }
        itemHolder.tvNameGroup.setText(item.getName());

        // A new adapter on each bind points the pager at this group's comics.
        itemHolder.pagerComic.setAdapter(new HotComicPagerAdapter(itemHolder.getContext(), item.getList()));
        // Removing the previous listener first keeps listeners from stacking when the same row is
        // bound again.
        if (itemHolder.pageChangeListener != null) {
            itemHolder.pagerComic.removeOnPageChangeListener(itemHolder.pageChangeListener);
        }
        itemHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (itemHolder.pagerComic == null) {
                    return;
                }
                // getRealItem maps the endless cycling position to an index into the list, from 0
                // to size minus 1.
                int realItem = itemHolder.pagerComic.getRealItem();
                itemHolder.tvDescription.setText(Html.fromHtml(item.getList().get(realItem).getDescription()));
                itemHolder.tvView.setText(AppUtils3.formatThousands(item.getList().get(realItem).getView()));
                View prevView, selectedView, nextView;
                // The neighbours wrap around the list ends. With 5 comics, realItem 0 gives
                // selected myview0, next myview1 and prev myview4. realItem 4 gives next myview0
                // and prev myview3. realItem 2 gives prev myview1 and next myview3.
                if (realItem == 0) {
                    selectedView = itemHolder.pagerComic.findViewWithTag("myview" + 0);
                    nextView = itemHolder.pagerComic.findViewWithTag("myview" + 1);
                    prevView = itemHolder.pagerComic.findViewWithTag("myview" + (item.getList().size() - 1));
                } else if (realItem == item.getList().size() - 1) {
                    selectedView = itemHolder.pagerComic.findViewWithTag("myview" + realItem);
                    nextView = itemHolder.pagerComic.findViewWithTag("myview" + 0);
                    prevView = itemHolder.pagerComic.findViewWithTag("myview" + (realItem - 1));
                } else {
                    selectedView = itemHolder.pagerComic.findViewWithTag("myview" + realItem);
                    nextView = itemHolder.pagerComic.findViewWithTag("myview" + (realItem + 1));
                    prevView = itemHolder.pagerComic.findViewWithTag("myview" + (realItem - 1));
                }
                // The selected page hides its shadow and shows its chapter layout, and both
                // neighbours do the reverse. findViewWithTag returns null for a page that is not
                // currently a child of the pager, so that page is skipped.
                if (selectedView != null) {
                    ImageView shadow = selectedView.findViewById(R.id.view_shadow);
                    FrameLayout chapterLayout = selectedView.findViewById(R.id.layout_chapter);
                    shadow.setVisibility(View.GONE);
                    chapterLayout.setVisibility(View.VISIBLE);
                }
                if (nextView != null) {
                    ImageView shadow = nextView.findViewById(R.id.view_shadow);
                    FrameLayout chapterLayout = nextView.findViewById(R.id.layout_chapter);
                    shadow.setVisibility(View.VISIBLE);
                    chapterLayout.setVisibility(View.GONE);
                }

                if (prevView != null) {
                    ImageView shadow = prevView.findViewById(R.id.view_shadow);
                    FrameLayout chapterLayout = prevView.findViewById(R.id.layout_chapter);
                    shadow.setVisibility(View.VISIBLE);
                    chapterLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        itemHolder.pagerComic.addOnPageChangeListener(itemHolder.pageChangeListener);

        // show the chapter layout of the first page after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This gives page 0 the selected style 1000 ms after binding, because
                // onPageSelected above only reacts to later selections. If no page carries the tag
                // yet, nothing changes.
                View selectedView = itemHolder.pagerComic.findViewWithTag("myview" + 0);
                if (selectedView != null) {
                    ImageView shadow = selectedView.findViewById(R.id.view_shadow);
                    FrameLayout chapterLayout = selectedView.findViewById(R.id.layout_chapter);
                    shadow.setVisibility(View.GONE);
                    chapterLayout.setVisibility(View.VISIBLE);
                }

            }
        }, 1000);

        // The text starts from the first comic to match the initial page. The group's list must
        // hold at least one comic, or get(0) throws.
        itemHolder.tvDescription.setText(Html.fromHtml(item.getList().get(0).getDescription()));
        itemHolder.tvView.setText(AppUtils3.formatThousands(item.getList().get(0).getView()));

        itemHolder.ivInfoComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the icon is clicked, so the dialog follows whatever
                // page is showing then.
                Comic comic = item.getList().get(itemHolder.pagerComic.getRealItem());
                ComicHelper.showComicInfoDialog(itemHolder.getContext(), comic);
            }
        });

        itemHolder.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the group's name, its id and a hot flag to a new TabFilterFragment, which
                // NavigationHelper adds on the holder's context.
                Bundle bundle = new Bundle();
                bundle.putString("bundle name type", item.getName());
                bundle.putInt("bundle id type", item.getId());
                bundle.putBoolean("bundle is hot", true);
                NavigationHelper.addFragment(itemHolder.getContext(), new TabFilterFragment(), bundle);
            }
        });
    }

    /**
     * Row views bound from the annotated ids. It also keeps the current page listener so a later
     * bind can detach it.
     */
    public class ComicListHotItemHolder extends BaseItemHolder {
        //binding view

        @BindView(R.id.tv_name_group)
        TextView tvNameGroup;
        @BindView(R.id.tv_view_all)
        TextView tvViewAll;
        @BindView(R.id.pager_comic)
        HorizontalInfiniteCycleViewPager pagerComic;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.iv_info_comic)
        ImageView ivInfoComic;

        /**
         * The listener attached to pagerComic by the most recent bind, or null before the first
         * bind.
         */
        ViewPager.OnPageChangeListener pageChangeListener;

        public ComicListHotItemHolder(View itemView) {
            super(itemView);
        }
    }
}
