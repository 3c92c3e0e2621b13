/*
 * Placeholder row holder: binding sets nothing and clicks do nothing, so the row shows only what
 * its inflated layout already contains.
 */
package category.ui;

import app.category.BaseCategoryHolder;

import android.view.View;

import com.jalrolix.manwa.model.Category;

public class EmptyCategoryViewHolder extends BaseCategoryHolder<Category> {

    public EmptyCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Category data) {

    }

    @Override
    public void onClick(View v) {

    }
}
