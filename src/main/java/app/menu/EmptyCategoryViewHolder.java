package app.menu;

import android.view.View;

import com.jalrolix.manwa.model.Category;

import app.base.BaseViewHolder;

/**
 * Placeholder row: binds nothing and ignores clicks.
 */
public class EmptyCategoryViewHolder extends BaseViewHolder<Category> {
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
