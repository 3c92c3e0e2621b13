package recycler.binder;

/**
 * Lets a data model give the adapter the binder that displays it.
 */
public interface ViewBinderProvider {
    /**
     * Get viewBinder
     * @return view binder
     */
    ViewBinder getViewBinder();
}
