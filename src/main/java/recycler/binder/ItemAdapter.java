package recycler.binder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose binder list is indexed directly by adapter position, one binder per row.
 */
public class ItemAdapter extends SimpleBinderAdapter {
    /**
     * converted from list item provider data.
     * @param itemModels a list data
     * @return list item binder
     */
    public static List<ViewBinder> toBinderList(List<? extends ViewBinderProvider> itemModels) {
        if (itemModels == null) {
            throw new IllegalArgumentException("List data can not null!");
        } else if (itemModels.size() == 0) {
            return new ArrayList<ViewBinder>();
        } else {
            List<ViewBinder> result = new ArrayList<ViewBinder>();
            for (ViewBinderProvider provider : itemModels) {
                result.add(provider.getViewBinder());
            }
            return result;
        }
    }

    /**
     * Take advantage of the position to identify the view type
     *
     * @param position Index.
     * @return index
     */
    @Override
    public int viewTypeAt(int position) {
        // The position is passed as the viewType argument of bindViewHolder, so binders receive
        // their index, not their real view type.
        return position;
    }

    public void appendBinders(List<ViewBinder> binders) {
        // Read the start index before adding so the insert notice covers the new rows; for
        // example, 4 existing rows and 3 new ones notify positions 4 to 6.
        int indexStart = items.size();
        addBinders(binders);
        notifyItemRangeInserted(indexStart, binders.size());
    }

    public void appendItems(List<? extends ViewBinderProvider> items) {
        // A null list is ignored here, while toBinderList would throw on it.
        if (items != null) {
            appendBinders(toBinderList(items));
        }
    }

    public void addItems(List<? extends ViewBinderProvider> items, boolean requestModelBuild) {
        if (items != null) {
            appendBinders(toBinderListAttached(items, requestModelBuild));
        }
    }

    public void clearItems() {
        // Take the size before clearing so the removal notice covers every old row.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public List<ViewBinder> toBinderListAttached(List<? extends ViewBinderProvider> itemModels, boolean requestModelBuild) {
        if (itemModels == null) {
            throw new IllegalArgumentException("List data can not null!");
        } else if (itemModels.size() == 0) {
            return new ArrayList<ViewBinder>();
        } else {
            List<ViewBinder> result = new ArrayList<ViewBinder>();
            for (ViewBinderProvider provider : itemModels) {
                // Every provider must return an ItemViewBinder, or this cast throws
                // ClassCastException.
                ItemViewBinder item = (ItemViewBinder) provider.getViewBinder();
                // Only attached binders get this adapter back from getAdapter; otherwise it keeps
                // any earlier value, or null.
                if (requestModelBuild) {
                    item.attachTo(this);
                }
                result.add(item);
            }
            return result;
        }
    }

    /**
     * Get items
     * @return The items
     */
    public List<ViewBinder> getBinders() {
        // Returns the live list, so changes made through it send no change notifications.
        return items;
    }

    /**
     * Get data item binder at a position
     * @param position the position of the data in the adapter
     * @return the data in a position
     */
    public Object getItemData(int position) {
        // Throws NullPointerException past the end, where getBinderAt returns null, and
        // ClassCastException for entries that are not ItemViewBinder.
        ItemViewBinder item = (ItemViewBinder)getBinderAt(position);
        return item.getData();
    }

    /**
     * Get item binder at a position
     * @param position the position of the view binder in the adapter
     * @return view binder
     */
    public ViewBinder getBinderAt(int position) {
        // Negative positions are not checked and throw from the list.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Add a new binder to the adapter
     * @param itemBinder binder new binder to be added
     * @param position the position in the adapter at which the binder should be inserted
     */
    public void insertBinder(ViewBinder itemBinder, int position) {
        // The position must be between 0 and the current size inclusive, or the list throws.
        items.add(position, itemBinder);
        notifyItemInserted(position);
    }

    /**
     * Add a new provider to the adapter
     * @param item binder provider to be added to adapter
     * @param position the position in the adapter at which the binder should be inserted
     */
    public void insertItem(ViewBinderProvider item, int position, boolean requestModelBuild) {
        ItemViewBinder itemBinder = (ItemViewBinder) item.getViewBinder();
        if (requestModelBuild) {
            itemBinder.attachTo(this);
        }
        this.insertBinder(itemBinder, position);
    }

    /**
     * Remove an binder from the adapter
     * @param position the position in the adapter at which the binder should be removed
     */
    public void removeBinder(int position) {
        // Removal is by index, so it uses the int overload of List.remove.
        items.remove(position);
        notifyItemRemoved(position);
    }
}
