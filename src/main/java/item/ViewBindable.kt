package item

/** A list model that gives its own row binder, under the name the reader uses. */
typealias ViewBindable = recycler.binder.ViewBinderProvider
