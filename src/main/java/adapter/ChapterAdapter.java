package adapter;

import java.util.List;

import recycler.binder.ViewBinderProvider;

/**
 * The list adapter under the name the reader and the category screens use, with their verbs:
 * addData / appendData add rows at the end, clearData empties the list, getDataCount counts the
 * rows (also dataCount, count), setOnItemClick listens for row taps, setChapters replaces the rows.
 */
public class ChapterAdapter extends ComicListAdapter {

    @SuppressWarnings("unchecked")
    public void addData(List<? extends ViewBinderProvider> models, boolean requestModelBuild) {
        addItems((List<ViewBinderProvider>) models, requestModelBuild);
    }

    @SuppressWarnings("unchecked")
    public void appendData(List<? extends ViewBinderProvider> models) {
        appendItems((List<ViewBinderProvider>) models);
    }

    @SuppressWarnings("unchecked")
    public void addItems(List<? extends ViewBinderProvider> models) {
        appendItems((List<ViewBinderProvider>) models);
    }

    public void clearData() {
        clear();
    }

    public int getDataCount() {
        return getItemCount();
    }

    public void setOnItemClick(listener.ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    public void setChapters(List<? extends ViewBinderProvider> models, boolean requestModelBuild) {
        replaceItems(models, requestModelBuild);
    }

    @SuppressWarnings("unchecked")
    public void addBinders(List<? extends ViewBinderProvider> models, boolean requestModelBuild) {
        addItems((List<ViewBinderProvider>) models, requestModelBuild);
    }

    public int dataCount() {
        return getItemCount();
    }

    public int count() {
        return getItemCount();
    }
}
