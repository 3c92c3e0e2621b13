/*
 * Shows a category's name in the row's text, colored by its type, and reports a click to the
 * adapter as a selection of the row's current position.
 */
package category.ui;

import app.category.BaseCategoryHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Category;
import app.home2.CategoryAdapter;

public class CategoryViewHolder extends BaseCategoryHolder<Category> {
    private TextView nameView;
    private CategoryAdapter listener;

    public CategoryViewHolder(View itemView, CategoryAdapter listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.category_name);
        this.listener = listener;
    }

    @Override
    public void bind(Category category) {
        nameView.setText(category.getName());
        // Type 700 gets the green color and every other type black. Both branches set a color, so
        // a recycled row never keeps the green from an earlier category.
        if (category.getType() == 700) {
            nameView.setTextColor(Color.parseColor("#24A282"));
        } else {
            nameView.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not when the row was bound, so a row that
        // has moved since binding reports its current place.
        listener.onItemSelected(getAdapterPosition());
    }
}
