/*
 * The four Kotlin visibility levels that a Callable can report; it may also report null.
 */
package reflect

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
