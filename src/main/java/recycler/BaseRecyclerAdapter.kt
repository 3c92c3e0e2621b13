package recycler

import app.list.ClickableListAdapter

/** The clickable list adapter under this package's name, with its item click listener. */
abstract class BaseRecyclerAdapter<T> : ClickableListAdapter<T>() {
    interface OnItemClickListener<T> : ClickableListAdapter.OnItemClickListener<T>
}
