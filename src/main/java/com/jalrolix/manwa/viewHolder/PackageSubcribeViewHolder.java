package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.MangaApplication;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.PackageSubcribe;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.AppUtils3;
import app.util.AccountSession;

/**
 * Binds a PackageSubcribe into item_package_subcribe as one line: the name, the amount grouped by
 * AppUtils3.formatThousands, then "đ".
 */
public class PackageSubcribeViewHolder extends BaseViewHolder<PackageSubcribe> {
    private PackageSubcribeItemViewHolder packageSubcribeItemHolder;

    public PackageSubcribeViewHolder(PackageSubcribe data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_subcribe;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new PackageSubcribeItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, final int position) {
        packageSubcribeItemHolder = (PackageSubcribeItemViewHolder) holder;
        try {
            if (null != data && null != packageSubcribeItemHolder) {

                packageSubcribeItemHolder.tvNamePackage.setText(data.getName() + " " + AppUtils3.formatThousands(data.getXu()) + "đ");

                // Hide the divider under the last item
                packageSubcribeItemHolder.viewLine.setVisibility(View.VISIBLE);
                if (AccountSession.getInstance().isLoggedIn() || MangaApplication.getInstance().isLoaded()) {
                    // The last row loses its divider only for a logged-in session or when the
                    // application flag is set. Otherwise the divider stays visible.
                    if (position == getAdapter().getItemCount() - 1) {
                        packageSubcribeItemHolder.viewLine.setVisibility(View.GONE);
                    }
                }

            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public class PackageSubcribeItemViewHolder extends BaseItemHolder {
        @BindView(R.id.tv_name_package)
        TextView tvNamePackage;
        @BindView(R.id.view_line)
        View viewLine;


        public PackageSubcribeItemViewHolder(View itemView) {
            super(itemView);


        }
    }
}
