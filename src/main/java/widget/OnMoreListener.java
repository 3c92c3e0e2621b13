package widget;

/**
 * Asked by a paged list when its end scrolls into view. The screens implement it under either
 * name, onLoadMore or onMoreAsked, with the same three counts; the list calls onLoadMore.
 */
public interface OnMoreListener {
    default void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        onMoreAsked(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }

    default void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        onLoadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }
}
