/*
 * Shows one top-up package row: its name inside a prefixed HTML label, an optional sale text, and
 * the price followed by the currency. bindViewHolder does all the work and writes nothing when the
 * holder or the data is null.
 */
package com.jalrolix.manwa.viewHolder;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Package;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.DpUtils;

public class PackageMangaViewHolder extends BaseViewHolder<Package> {
    private PackageMangaItemViewHolder packageMangaItemHolder;

    public PackageMangaViewHolder(Package data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_manga;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new PackageMangaItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        packageMangaItemHolder = (PackageMangaItemViewHolder) holder;

        if (null != packageMangaItemHolder && null != data) {

            // The name is wrapped in a font tag so Html.fromHtml renders it in the given colour
            // after the fixed prefix.
            packageMangaItemHolder.tvTimePackage.setText(Html.fromHtml("Nạp <font color='#ee0033'>"+data.getName()+"</font>"));

            // Sale text shows only when it is non-null, non-empty and not the string "0". For "0"
            // or "" the view turns INVISIBLE, which keeps its space in the layout, unlike GONE.
            if (data.getSale() != null && !data.getSale().isEmpty() && !data.getSale().equals("0")) {
                packageMangaItemHolder.tvSale.setText(data.getSale());
                packageMangaItemHolder.tvSale.setVisibility(View.VISIBLE);
            } else {
                packageMangaItemHolder.tvSale.setVisibility(View.INVISIBLE);
            }

            packageMangaItemHolder.tvPricePackage.setText(data.getPrice() + " VNĐ");

        }

    }

    public class PackageMangaItemViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_time_package)
        TextView tvTimePackage;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_price_package)
        TextView tvPricePackage;

        public PackageMangaItemViewHolder(View itemView) {
            super(itemView);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            DpUtils.dpToPx(getContext(),getContext().getResources().getInteger(R.integer.dimen_height_title));

        }
    }
}
