package recycler.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewBinder<T> extends ViewBinder<SimpleViewHolder> implements ViewBinderProvider {
	protected T data;
	protected BinderRecyclerAdapter adapter;
	protected int typeKey = 0;

	public ItemViewBinder(T data) {
		this.data = data;
		// The type is the hash of the binder's own class name, so binders nested in one class
		// get their own view types. Different names can still hash to the same value.
		typeKey = this.getClass().getName().hashCode();
	}

	public abstract int getLayoutRes();

    public abstract SimpleViewHolder createHolder(View itemView);

    private String resolveClassName() {
        String name = null;
        Class<?> clz = this.getClass().getEnclosingClass();
        if (clz != null) {
            name = clz.getName();
        } else {
            name = this.getClass().getName();
        }
        return name;
    }

	/**
	 * Get total item binder i am occupied.
	 *
	 * @return total count item
	 */
	@Override
	public int getCount() {
		// Each binder fills exactly one row.
		return 1;
	}

	/**
	 * View type derived from the hash of the binder's own class name.
	 *
	 * @return The view type.
	 */
	@Override
	public int getViewType() {
		return typeKey;
	}

	public ItemViewBinder attachTo(BinderRecyclerAdapter connector) {
		this.adapter = connector;
		return this;
	}

	public BinderRecyclerAdapter getAdapter() {
		return this.adapter;
	}

	/**
	 * Get viewBinder
	 * @return view binder
	 */
	@Override
	public ViewBinder getViewBinder() {
		return this;
	}

	public T getData() {
		return data;
	}

	@Override
	public SimpleViewHolder createViewHolder(ViewGroup parent) {
		// Inflated with attachToRoot false, because RecyclerView attaches the row itself.
		View rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
		return createHolder(rootView);
	}
}
