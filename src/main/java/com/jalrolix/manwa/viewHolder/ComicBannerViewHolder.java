/*
 * Shows a banner from a ComicGroup and turns a tap on it into navigation chosen by the group's
 * type. bindViewHolder loads the banner image and attaches a click listener. The listener reads
 * data and itemHolder only when the banner is tapped, so it acts on the values they hold at that
 * moment. Type "comic" opens the comic detail after a sign-in if needed, "category" opens a
 * filtered tab, and "link" opens an external address.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.ComicGroup;
import com.vn.fa.base.widget.AutoResizeImageView;

import ui.tabbed.TabFilterFragment;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.comic.helper.ComicHelper;

import app.util.NavigationHelper;
import app.util.AppUtils3;

public class ComicBannerViewHolder extends BaseViewHolder<ComicGroup> {

    private ComicBannerItemViewHolder itemHolder;

    public ComicBannerViewHolder(ComicGroup data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_comic;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicBannerItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder viewHolder, int position) {

        itemHolder = (ComicBannerItemViewHolder) viewHolder;

        // With no holder or no group, the item gets no image and no click handling.
        if (data == null || itemHolder == null) return;

        // An exception thrown while loading the image or attaching the listener stops the rest of
        // the binding and is not rethrown. Code that runs later inside the click is outside this
        // block.
        try {
            itemHolder.ivBanner.loadImage(data.getImage_url());

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type matching ignores case, so "Comic" and "COMIC" both open a comic. A
                    // blank type, or any other value, makes the tap do nothing.
                    if (!AppUtils3.isBlank(data.getType())) {
                        if (data.getType().equalsIgnoreCase("comic")) {
                            // Signed-in users open the detail at once. For others a callback is
                            // registered before the login screen is shown; it opens the same comic
                            // after a successful sign-in and does nothing on failure.
                            if (((BaseActivity) itemHolder.getContext()).isLoggedIn()) {
                                ComicHelper.loadComicDetailByIdIfConnected(itemHolder.getContext(), String.valueOf(data.getId()));
                            } else {
                                // Open the comic once the login has succeeded
                                ((BaseActivity) itemHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                                    @Override
                                    public void onLoginSuccess() {
                                        ComicHelper.loadComicDetailByIdIfConnected(itemHolder.getContext(), String.valueOf(data.getId()));
                                    }

                                    @Override
                                    public void onLoginFailed() {

                                    }
                                });
                                ((BaseActivity) itemHolder.getContext()).showLogin();
                            }
                        } else if (data.getType().equalsIgnoreCase("category")) {
                            Bundle bundle = new Bundle();
                            // The filter tab receives the group title, or an empty string when the
                            // title is blank, along with the group id.
                            bundle.putString("bundle name type", !AppUtils3.isBlank(data.getTitle()) ? data.getTitle() : "");
                            bundle.putInt("bundle id type", data.getId());
                            NavigationHelper.addFragment(itemHolder.getContext(), new TabFilterFragment(), bundle);
                        } else if (data.getType().equalsIgnoreCase("link") && !AppUtils3.isBlank(data.getTarget_url())) {
                            ComicHelper.openExternalUrl(itemHolder.getContext(), data.getTarget_url());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public class ComicBannerItemViewHolder extends BaseItemHolder {

        @BindView(R.id.iv_banner)
        AutoResizeImageView ivBanner;

        public ComicBannerItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
