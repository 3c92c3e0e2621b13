package app.model

/**
 * The count is fixed at construction; only the name may start as null.
 */
class NamedCount(name: String?, val count: Int) {
    private var nameValue: String? = name

    // A missing name is replaced by an empty string on first read
    val name: String
        get() {
            if (nameValue == null) nameValue = ""
            return nameValue as String
        }
}
