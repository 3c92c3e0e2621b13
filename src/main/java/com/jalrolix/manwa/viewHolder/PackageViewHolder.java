/*
 * Shows one point package as a card: name, bonus points, HTML description, a struck-through old
 * price with sale text, and the current price. Binding writes the text only when holder and data
 * are non-null. The holder constructor sizes each card to a fixed width derived from the screen.
 */
package com.jalrolix.manwa.viewHolder;

import android.graphics.Paint;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Package;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.AppUtils3;
import app.util.DpUtils;

public class PackageViewHolder extends BaseViewHolder<Package> {
    private PackageItemViewHolder packageItemHolder;

    public PackageViewHolder(Package data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new PackageItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, final int position) {
        packageItemHolder = (PackageItemViewHolder) holder;

        if (null != packageItemHolder && null != data) {
            packageItemHolder.tvTimePackage.setText(data.getName());
            // Builds "+", the AppUtils3.formatThousands result for the point value, a space, and
            // the point label lowercased, so a label "Point" becomes "point".
            packageItemHolder.tvBonusPoint.setText("+" + AppUtils3.formatThousands(data.getPoint()) + " " + packageItemHolder.getContext().getResources().getString(R.string.label_point).toLowerCase());
            packageItemHolder.tvDescription.setText(Html.fromHtml(data.getDescription()));
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags while striking
            // the old price through.
            packageItemHolder.tvOldPrice.setPaintFlags(packageItemHolder.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Old price and sale text are written only when old_price is above 0, and cleared otherwise.
            if (data.getOld_price() > 0) {
                // The check uses the numeric getOld_price, but the text shown comes from the
                // separate getOldPrice getter.
                packageItemHolder.tvOldPrice.setText(data.getOldPrice());
                packageItemHolder.tvSale.setText(data.getSale());
            } else {
                packageItemHolder.tvOldPrice.setText("");
                packageItemHolder.tvSale.setText("");
            }
            packageItemHolder.tvPricePackage.setText(data.getPrice());

        }

    }

    public class PackageItemViewHolder extends BaseItemHolder {
        @BindView(R.id.tv_time_package)
        TextView tvTimePackage;
        @BindView(R.id.tv_bonus_point)
        TextView tvBonusPoint;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.layout_sale)
        LinearLayout layoutSale;
        @BindView(R.id.tv_price_package)
        TextView tvPricePackage;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;

        public PackageItemViewHolder(View itemView) {
            super(itemView);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = DpUtils.dpToPx(getContext(),getContext().getResources().getInteger(R.integer.dimen_height_title));
            // Item width is half of the screen width left after the title dimension
            float width = (displaymetrics.widthPixels - height) / 2.0F;

            LinearLayout.LayoutParams layoutParamsItem = new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // layoutItem must already be non-null once the super constructor returns, or this call
            // throws NullPointerException.
            layoutItem.setLayoutParams(layoutParamsItem);
        }
    }
}
