package category;

import android.view.View;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.LoadingLoadMore;

import recycler.binder.SimpleViewHolder;
import recycler.holder.BaseViewHolder;

/**
 * Footer row shown while the next page of a list loads: a spinner with nothing to bind.
 */
public class LoadMoreViewHolder extends BaseViewHolder<LoadingLoadMore> {

    public LoadMoreViewHolder(LoadingLoadMore data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_load_more;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new SimpleViewHolder(itemView);
    }
}
