package menu;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * State of the drawer menu: whether a sub-menu is showing and the levels opened so far, so back
 * can step up one level.
 */
public final class MenuManager {
    private static MenuManager instance;

    private final Deque<Object> levels = new ArrayDeque<>();

    private MenuManager() {
    }

    public static synchronized MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    /** Opens a sub-menu level. */
    public void push(Object level) {
        levels.push(level);
    }

    public boolean isMenuShowing() {
        return !levels.isEmpty();
    }

    /** Steps up one level; false when the top menu is already showing. */
    public boolean goBack() {
        if (levels.isEmpty()) {
            return false;
        }
        levels.pop();
        return true;
    }

    public void reset() {
        levels.clear();
    }
}
