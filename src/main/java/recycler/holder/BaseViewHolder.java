package recycler.holder;

import android.view.View;

import recycler.binder.ItemViewBinder;
import recycler.binder.SimpleViewHolder;

/**
 * Row binder for one model item: the base of the holders in manwa.viewHolder. The holders are
 * written against several spellings of the same hooks (layout: getLayoutId or getLayoutRes;
 * holder: createViewHolder(View) or createItemHolder(View); bind: bindViewHolder, bindItemHolder,
 * bind or bindView), so each spelling is here and leads to the one the holder overrides.
 */
public abstract class BaseViewHolder<T> extends ItemViewBinder<T> {
    /** The same item as data. */
    protected T item;

    public BaseViewHolder(T data) {
        super(data);
        this.item = data;
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    public SimpleViewHolder createHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public SimpleViewHolder createViewHolder(View itemView) {
        return createItemHolder(itemView);
    }

    public SimpleViewHolder createItemHolder(View itemView) {
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public void bindItemHolder(SimpleViewHolder holder, int position) {
        bind(holder, position);
    }

    public void bind(SimpleViewHolder holder, int position) {
        bindView(holder, position);
    }

    public void bindView(SimpleViewHolder holder, int position) {
    }
}
