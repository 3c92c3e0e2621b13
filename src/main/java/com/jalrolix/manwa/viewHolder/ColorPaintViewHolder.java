/*
 * Shows one color choice as a swatch filled with the color's code, with a tick and two extra views
 * marking the selected entry. bindViewHolder reads the ColorPaint given to the constructor, and it
 * reads the list size from the adapter to choose the tick image. The inner holder only carries the
 * bound views.
 */
package com.jalrolix.manwa.viewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.ColorPaint;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class ColorPaintViewHolder extends BaseViewHolder<ColorPaint> {

    private ColorPaintItemViewHolder itemHolder;

    public ColorPaintViewHolder(ColorPaint data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_color_paint;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ColorPaintItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder viewHolder, int position) {

        itemHolder = (ColorPaintItemViewHolder) viewHolder;

        // Color.parseColor accepts codes such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string, so getCode must hold a parsable color.
        itemHolder.imgColor.setBackgroundColor(Color.parseColor(data.getCode()));
        itemHolder.cstColor.setBackgroundColor(Color.parseColor(data.getCode()));

        if (data.isCheck()) {
            itemHolder.imgTick.setVisibility(View.VISIBLE);
            itemHolder.view1.setVisibility(View.VISIBLE);
            itemHolder.view2.setVisibility(View.VISIBLE);

            // performClick runs any click listener attached to the tick as if the user had tapped
            // it, and it does so on every bind of a checked entry.
            itemHolder.imgTick.performClick();
            // The last color in the list uses a dark tick
            if (position == adapter.getItemCount() - 1) {
                // With 8 colors the item count is 8, so only position 7 gets the black tick.
                itemHolder.imgTick.setImageDrawable(itemHolder.imgTick.getContext().getResources().getDrawable(R.drawable.ic_tick_black));
            } else {
                itemHolder.imgTick.setImageDrawable(itemHolder.imgTick.getContext().getResources().getDrawable(R.drawable.ic_tick));
            }
        } else {
            // Unchecked entries hide all three markers, which also clears them from a holder that
            // is reused after showing a checked color.
            itemHolder.imgTick.setVisibility(View.GONE);
            itemHolder.view1.setVisibility(View.GONE);
            itemHolder.view2.setVisibility(View.GONE);
        }

    }

    public class ColorPaintItemViewHolder extends BaseItemHolder {

        @BindView(R.id.imgColor)
        ImageView imgColor;

        @BindView(R.id.cstColor)
        ConstraintLayout cstColor;

        @BindView(R.id.imgTick)
        ImageView imgTick;

        @BindView(R.id.view1)
        View view1;

        @BindView(R.id.view2)
        View view2;

        public ColorPaintItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
