package recycler.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import recycler.binder.SimpleViewHolder;

/**
 * Holder of one row's views: the @BindView fields of a subclass are bound from the row by its
 * generated _ViewBinding class.
 */
public class BaseItemHolder extends SimpleViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
