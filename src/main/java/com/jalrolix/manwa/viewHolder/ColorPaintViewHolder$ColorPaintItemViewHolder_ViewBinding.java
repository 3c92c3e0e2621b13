/*
 * Connects a color swatch holder to its layout's views and releases them again. The constructor
 * looks up five required views by id: two are cast to ImageView and one to ConstraintLayout, while
 * view1 and view2 stay plain View because only their visibility is used. unbind nulls the same
 * fields and throws if the target has already been cleared.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class ColorPaintViewHolder$ColorPaintItemViewHolder_ViewBinding implements Unbinder {
    private ColorPaintViewHolder.ColorPaintItemViewHolder target;

    public ColorPaintViewHolder$ColorPaintItemViewHolder_ViewBinding(ColorPaintViewHolder.ColorPaintItemViewHolder target, View source) {
        this.target = target;

        target.imgColor = Utils.findRequiredViewAsType(source, R.id.imgColor, "field 'imgColor'", ImageView.class);
        target.cstColor = Utils.findRequiredViewAsType(source, R.id.cstColor, "field 'cstColor'", ConstraintLayout.class);
        target.imgTick = Utils.findRequiredViewAsType(source, R.id.imgTick, "field 'imgTick'", ImageView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    }

    @Override
    public void unbind() {
        ColorPaintViewHolder.ColorPaintItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgColor = null;
        target.cstColor = null;
        target.imgTick = null;
        target.view1 = null;
        target.view2 = null;
    }
}
