/*
 * Connects a banner holder to its single banner image and releases it. The constructor requires a
 * view with id iv_banner of type AutoResizeImageView; unbind nulls that field and throws if the
 * binding was already cleared.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;
import com.vn.fa.base.widget.AutoResizeImageView;

public class ComicBannerViewHolder$ComicBannerItemViewHolder_ViewBinding implements Unbinder {
    private ComicBannerViewHolder.ComicBannerItemViewHolder target;

    public ComicBannerViewHolder$ComicBannerItemViewHolder_ViewBinding(ComicBannerViewHolder.ComicBannerItemViewHolder target, View source) {
        this.target = target;

        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AutoResizeImageView.class);
    }

    @Override
    public void unbind() {
        ComicBannerViewHolder.ComicBannerItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
    }
}
