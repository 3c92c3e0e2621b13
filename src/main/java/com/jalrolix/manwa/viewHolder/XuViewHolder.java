/*
 * Shows one Xu package as a row with its display name, an optional sale badge and its price, and
 * opens the purchase screen for that package when the row is tapped. BaseViewHolder calls
 * getLayoutId, createViewHolder and bindViewHolder; the bind step fills the texts and installs a
 * click listener. The listener hands the whole model to PurchaseActivity through the intent
 * extras.
 */
package com.jalrolix.manwa.viewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Xu;
import com.jalrolix.manwa.purchaseScreen.PurchaseActivity;

import java.io.Serializable;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class XuViewHolder extends BaseViewHolder<Xu> {

    private PackageMangaItemViewHolder packageItemHolder;

    public XuViewHolder(Xu model) {
        super(model);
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
    public void bindViewHolder(SimpleViewHolder simpleViewHolder, int position) {
        packageItemHolder = (PackageMangaItemViewHolder) simpleViewHolder;

        if (packageItemHolder == null || item == null) return;

        // The display name is parsed as HTML, so markup in it shows as styling.
        packageItemHolder.tvTimePackage.setText(Html.fromHtml(item.getNameDisplay()));
        // The badge shows only for a non-null, non-empty percent other than the exact string "0".
        // For example, "20" shows, while null, "" and "0" hide the badge.
        if (item.getPercent() != null && !item.getPercent().isEmpty() && !item.getPercent().equals("0")) {
            packageItemHolder.tvSale.setText(item.getPercent());
            packageItemHolder.tvSale.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a sale
            // keep the same layout.
            packageItemHolder.tvSale.setVisibility(View.INVISIBLE);
        }
        packageItemHolder.tvPricePackage.setText(item.getMoneyDisplay());

        packageItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(packageItemHolder.getContext(), PurchaseActivity.class);
                Bundle bundle = new Bundle();
                // The model travels under the key "bundle object xu", which the purchase screen
                // must read with the same key. The cast throws ClassCastException on tap if Xu is
                // not Serializable.
                bundle.putSerializable("bundle object xu", (Serializable) item);
                intent.putExtras(bundle);
                packageItemHolder.getContext().startActivity(intent);
            }
        });

    }

    public class PackageMangaItemViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_time_package)
        TextView tvTimePackage;

        @BindView(R.id.tv_sale)
        TextView tvSale;

        @BindView(R.id.tv_price_package)
        TextView tvPricePackage;

        public PackageMangaItemViewHolder(View view) {
            super(view);
        }

    }

}
