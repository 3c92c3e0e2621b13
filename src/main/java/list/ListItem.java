package list;

/**
 * A list screen's item owner: told by app.base.BaseFragment2 when the fragment at a position is
 * destroyed, so it can let go of that position.
 */
public interface ListItem {
    void release(int position);
}
