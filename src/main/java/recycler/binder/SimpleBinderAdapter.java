/*
 * Keeps binders in one list and answers RecyclerView's queries from it. Each binder can cover
 * several consecutive rows through its count, so the row total and each row's view type come from
 * walking the list and summing those counts.
 */
package recycler.binder;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBinderAdapter extends BinderRecyclerAdapter {
    protected List<ViewBinder> items;

    public SimpleBinderAdapter() {
        super();
        items = new ArrayList<ViewBinder>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewBinder> T findBinderByType(int viewType) {
        for (ViewBinder item : items) {
            if (item.getViewType() == viewType) {
                return (T) item;
            }
        }
        // If no binder has the requested type, the first binder is used instead. On an empty list,
        // get(0) throws IndexOutOfBoundsException.
        return (T) items.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewBinder> T getBinder(int position) {
        return (T) items.get(position);
    }

    public void addBinders(List<ViewBinder> items) {
        this.items.addAll(items);
    }

    /**
     * Returns the number of items in the list
     * @return integer the number of items in the list
     */
    public int count() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        int total = 0;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // Adds up counts instead of using the list size, so a binder with a count of 3 adds
            // three rows.
            total = total + items.get(i).getCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int offset = position;
        for (ViewBinder item : items) {
            // Example with counts 1, 3, 2: position 2 skips the first binder (offset becomes 1),
            // and 1 < 3 returns the second binder's type. Any position of 6 or more throws.
            if (offset < item.getCount()) {
                return item.getViewType();
            }
            offset = offset - item.getCount();
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
