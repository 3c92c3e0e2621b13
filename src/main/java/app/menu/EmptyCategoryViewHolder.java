/*
 * Placeholder row holder for Category lists: binding draws nothing and taps are ignored, so its
 * inflated layout shows unchanged.
 */
package app.menu;

import android.view.View;

import com.jalrolix.manwa.model.Category;

import app.category.BaseCategoryHolder;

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
