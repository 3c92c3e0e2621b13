/*
 * Shows a category's name in a title row, and on click closes the main activity's drawer rather
 * than passing the row to the adapter.
 */
package category.ui;

import app.category.BaseCategoryHolder;

import android.view.View;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Category;
import app.home2.CategoryAdapter;

public class CategoryTitleViewHolder extends BaseCategoryHolder<Category> {
    private CategoryAdapter listener;
    private TextView nameView;
    private String name;

    public CategoryTitleViewHolder(View itemView, CategoryAdapter listener) {
        super(itemView);
        this.listener = listener;
        nameView = itemView.findViewById(R.id.category_name);
    }


    @Override
    public void bind(Category category) {
        nameView.setText(category.getName());
        name = category.getName();
    }

    @Override
    public void onClick(View v) {
        // Only a context that is itself the main activity passes this check. A wrapped context
        // fails instanceof, and the click then does nothing.
        if (v.getContext() instanceof MainActivity) {
            ((MainActivity) v.getContext()).closeDrawer();
        }
    }
}
