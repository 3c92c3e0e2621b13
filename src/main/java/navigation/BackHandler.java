package navigation;

/**
 * Something that may consume a back press: the activity asks each handler in turn. Activities
 * answer isBackHandled, drawer fragments handleBackPressed; each name falls back on the other,
 * so an implementation overrides one of the two.
 */
public interface BackHandler {

    default boolean isBackHandled() {
        return handleBackPressed();
    }

    default boolean handleBackPressed() {
        return isBackHandled();
    }
}
