/*
 * Binds a Category to a drawer row that shows only its name. Tapping the row closes the drawer
 * when the row sits inside MainActivity and does nothing in any other host.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Category;

import app.category.BaseCategoryHolder;
import app.home2.CategoryAdapter;

public class CategoryTitleViewHolder extends BaseCategoryHolder<Category> {
    private TextView nameView;
    private CategoryAdapter listener;
    private String name;

    public CategoryTitleViewHolder(View itemView, CategoryAdapter caregoryListener) {
        super(itemView);
        listener = caregoryListener;
        nameView = (TextView) itemView.findViewById(R.id.category_name);
    }

    @Override
    public void bind(Category data) {
        nameView.setText(data.getName());
        name = data.getName();
    }

    @Override
    public void onClick(View v) {
        // A row view's context is the screen that hosts it, so any host other than MainActivity
        // makes the click a no-op.
        if (v.getContext() instanceof MainActivity) {
            ((MainActivity) v.getContext()).closeDrawer();
        }
    }
}
