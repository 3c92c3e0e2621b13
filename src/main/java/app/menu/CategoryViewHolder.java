/*
 * Binds a Category to a drawer row that shows its name in a colour chosen by category type, and
 * passes each tap to the CategoryAdapter as the row's adapter position.
 */
package app.menu;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Category;

import app.category.BaseCategoryHolder;
import app.home2.CategoryAdapter;

public class CategoryViewHolder extends BaseCategoryHolder<Category> {
    private TextView nameView;
    private CategoryAdapter listener;

    public CategoryViewHolder(View itemView, CategoryAdapter caregoryListener) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.category_name);
        listener = caregoryListener;
    }

    @Override
    public void bind(Category data) {
        nameView.setText(data.getName());
        // Type 700 is drawn in green. Every other type is set back to black explicitly, because a
        // recycled holder would otherwise keep the green from an earlier row.
        if (data.getType()==700){
            nameView.setTextColor(Color.parseColor("#24A282"));
        }else {
            nameView.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or before layout, so onItemClick may receive -1.
        listener.onItemClick(getAdapterPosition());
    }
}
