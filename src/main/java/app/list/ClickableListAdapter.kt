/*
 * Adds a nullable item-click listener to BaseListAdapter that is only stored and exposed, and id
 * defaults to -1.
 */
package app.list

@Suppress("UNUSED")
abstract class ClickableListAdapter<T> : BaseListAdapter<T>() {

    private var listener: OnItemClickListener<T>? = null

    fun getListener(): OnItemClickListener<T>? {
        return listener
    }

    fun setListener(listener: OnItemClickListener<T>?) {
        this.listener = listener
    }

    interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T, id: Int = -1)
    }
}
