/*
 * Shows a paged remote list in a RecyclerView. The rows come from ListItem objects, and one extra
 * slot at the end shows a loading, retry or empty row. Binding the loading row calls loadNextPage,
 * which sends offset and limit parameters through ApiRequestBuilder. Its callback appends the
 * results and updates hasMore, hasError and loading, and getItemCount and getItemViewType read
 * these flags to decide whether the footer exists and what it shows. Each item row is a container
 * whose ViewStub takes the layout of the first loaded item with the same view type, and that same
 * item builds the holder.
 */
package pagination;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.base.DrawableIds;
import app.base.IdIds;
import app.base.LayoutRes;
import app.base.StringIds;
import app.base.ViewIds;
import app.model.ListItem;
import app.request.ApiRequestBuilder;
import app.request.ListResultCallback;
import app.request.TaggedRequestHolder;
import api3.ApiResponse;
import vn.com.mimenix.projectbase.util.ClientFactory;

public class PaginatedAdapter<T extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected String url;
    /**
     * Shared by all adapters, and used only when this adapter has no loadingDrawable of its own.
     */
    public static Drawable defaultProgressDrawable;
    /**
     * The three status row types are compared against the view type in onCreateViewHolder, so an
     * item view type equal to any of them would be inflated as that status row.
     */
    public static final int TYPE_LOADING = StringIds.typeLoading;
    public static final int TYPE_EMPTY = StringIds.typeEmpty;
    public static final int TYPE_RETRY = StringIds.typeRetry;
    private Drawable loadingDrawable;
    /**
     * True while another page may exist. It keeps the footer slot in getItemCount and makes that
     * slot a loading row.
     */
    protected boolean hasMore = true;
    protected int pageSize = 20;
    private boolean hasError = false;
    private String retryMessage;
    private String loadingMessage;
    private String emptyMessage;
    private boolean showLoading = true;
    private boolean showEmpty = true;
    private boolean showRetry = true;
    protected String dataKey = "data";
    protected DisplayImageOptions requestClient;
    public int viewTypeOverride = -1;
    /**
     * Set to true by the callback's hideProgress and cleared when a result or error arrives. It
     * stops loadNextPage from queuing a second request while one is pending.
     */
    private boolean loading = false;
    protected TaggedRequestHolder dataLoader;
    /**
     * Created lazily by getParams and reused for every page, so the offset and limit entries are
     * overwritten on each request rather than added again.
     */
    protected LinkedHashMap<String, String> params;
    private boolean sendPagingParams = true;
    private String currentRequest;
    private int itemGroup;
    protected Context context;
    protected ArrayList<ListItem> items;
    private Class<T> itemClass;
    private boolean useCache = true;
    private int paddingHorizontal = 0;
    private int paddingVertical = 0;
    /**
     * A value of -1 or any value that is not positive makes onCreateViewHolder use the default
     * layout for that status row.
     */
    private int loadingLayoutRes = -1;
    private int emptyLayoutRes = -1;
    private int retryLayoutRes = -1;
    private boolean fixedWidth = false;
    private int marginLeft = 0;
    private int marginRight = 0;
    private int marginTop = 0;
    private int marginBottom = 0;

    public interface Callback2 {
    }

    private boolean fullWidth = false;


    public PaginatedAdapter(Context context, ArrayList<ListItem> adapterItems) {
        init(context, adapterItems);

    }

    private void init(Context context, ArrayList<ListItem> adapterItems) {
        // A null list is replaced by an empty one, so getItemCount and the other methods never
        // need to check for null.
        this.items = adapterItems == null ? new ArrayList<>() : adapterItems;
        this.context = context;
        this.requestClient = ClientFactory.create(IdIds.idMain, context);
        initMargins();
    }

    private void initMargins() {
        // All four margins come from the same dimension resource. setMargins can replace them
        // later.
        this.marginLeft = context.getResources().getDimensionPixelSize(DrawableIds.drawableMain);
        this.marginRight = context.getResources().getDimensionPixelSize(DrawableIds.drawableMain);
        this.marginTop = context.getResources().getDimensionPixelSize(DrawableIds.drawableMain);
        this.marginBottom = context.getResources().getDimensionPixelSize(DrawableIds.drawableMain);
    }

    /**
     * Sets the same margin on all four sides of every item row created afterwards. It returns this
     * so calls can be chained.
     */
    public PaginatedAdapter<T> setMargins(int margin) {
        this.marginLeft = margin;
        this.marginRight = margin;
        this.marginTop = margin;
        this.marginBottom = margin;
        return this;
    }

    /**
     * In a staggered grid, each status row spans all columns. Under other layout managers the view
     * is left as it is.
     */
    private void applyFullSpan(View view) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * When the footer slot exists, this index is the footer, which is items.size(). Otherwise it
     * is the last item.
     */
    protected int lastPosition() {

        return getItemCount() - 1;
    }

    @Override
    public int getItemCount() {

        // The extra slot exists while more pages may come, while a retry row is shown after an
        // error, or while the list is empty and the empty row is enabled. For example, with 20
        // items and hasMore set, the count is 21. With no items, hasMore false, no error and
        // showEmpty off, the count is 0.
        if (!hasMore && !(showRetry && hasError) && (items.size() != 0 || !showEmpty)) {
            return items.size();
        } else {

            return items.size() + 1;
        }
    }
    public class RetryHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public RetryHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(ViewIds.retryContent);
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public LoadingHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(ViewIds.loadingContent);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public EmptyHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(ViewIds.emptyContent);
        }
    }



    @Override public int getItemViewType(int position) {
        // Only the last slot can be a status row, checked in this order: loading wins over retry,
        // and retry wins over empty. A last slot that matches none of them is a real item.
        if (position == lastPosition()) {
            if (hasMore) {
                return TYPE_LOADING;
            }
            if(hasError && showRetry) {
                return TYPE_RETRY;
            }
            if (items.size() == 0) {
                return TYPE_EMPTY;
            }
        }
        int superType = -1;
        try {
            // A position with no item makes getItem return null. The exception this causes falls
            // back to the loading type.
            superType = getItem(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_LOADING;
        }
        return superType;
    }

    /**
     * Returns the layout of the first item that has this view type and a positive layout resource,
     * or 0 when none has.
     */
    protected int getLayoutResForType(int viewType) {
        for (ListItem item : items) {
            if (item.getViewType() == viewType && item.getLayoutRes(viewType) > 0) {
                return item.getLayoutRes(viewType);
            }
        }
        return 0;
    }

    protected String getLimitKey() {
        return "limit";
    }

    protected int getLimit() {
        return pageSize;
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public ListItem getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    protected String getOffsetKey() {
        return "offset";
    }

    protected int getLoadedCount() {
        return items.size();
    }

    protected LinkedHashMap<String, String> getParams() {
        if (this.params == null) {
            this.params = new LinkedHashMap<>();
        }
        return params;
    }

    public int getDataCount() {
        return this.items.size();
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding the loading row is what fetches the next page. Scrolling the footer into view
        // starts the request.
        if (getItemViewType(position) == TYPE_LOADING) {
            LoadingHolder footerHolder = (LoadingHolder) holder;
            if (showLoading) {
                footerHolder.contentView.setVisibility(View.VISIBLE);
            } else {
                footerHolder.contentView.setVisibility(View.GONE);
            }
            loadNextPage();
        } else if(getItemViewType(position) == TYPE_EMPTY) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            if (showEmpty) {
                emptyHolder.contentView.setVisibility(View.VISIBLE);
            } else {
                emptyHolder.contentView.setVisibility(View.GONE);
            }
        } else if(getItemViewType(position) == TYPE_RETRY) {
            RetryHolder retryHolder = (RetryHolder) holder;
            retryHolder.contentView.setClickable(true);
            // The click resets the flags and refreshes the same slot. The slot then rebinds as a
            // loading row, and that bind calls loadNextPage.
            retryHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    hasMore =true;
                    hasError = false;
                    notifyItemChanged(retryHolder.getAdapterPosition());

                }
            });
            if (showRetry) {
                retryHolder.contentView.setVisibility(View.VISIBLE);
            } else {
                retryHolder.contentView.setVisibility(View.GONE);
            }
        } else {
           ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()) .height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.itemView.setClickable(true);
            viewHolder.bindItem(getItem(position));
        }
    }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {

            View itemView = LayoutInflater.from(context).inflate(LayoutRes.loadingContainer, parent, false);
        ViewStub stub = itemView.findViewById(ViewIds.loadingStub);
        // The container's ViewStub is swapped for the custom layout when one is set, then inflated
        // so the ids looked up below exist.
        stub.setLayoutResource(loadingLayoutRes > 0? loadingLayoutRes: LayoutRes.defaultLoading);
            stub.inflate();

            // The adapter's own drawable comes before the shared default. If neither is set, the
            // layout's progress bar is left unchanged.
            if (loadingDrawable != null) {

                ProgressBar loading =  itemView.findViewById(ViewIds.progressBar);
                loading.setIndeterminateDrawable(loadingDrawable);
            }
            else if (defaultProgressDrawable != null) {


                ProgressBar loading =  itemView.findViewById(ViewIds.progressBar);
                loading.setIndeterminateDrawable(defaultProgressDrawable);
            }
            // The message is applied only when it is non-empty and the inflated layout has a
            // TextView with that id.
            if (!TextUtils.isEmpty(loadingMessage) && itemView.findViewById(ViewIds.loadingText)!= null && itemView.findViewById(ViewIds.loadingText) instanceof TextView) {
                ((TextView) itemView.findViewById(ViewIds.loadingText)).setText(loadingMessage);
            }

            // Padding is applied only when at least one value is positive, so the layout's own
            // padding stays otherwise.
            if (paddingHorizontal > 0 || paddingVertical > 0) {
                itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            }

            LoadingHolder themedHolder = new LoadingHolder(itemView);
           applyFullSpan(itemView);
            return themedHolder;
        } else if(viewType == TYPE_EMPTY) {
            View itemView = LayoutInflater.from(context).inflate(LayoutRes.emptyContainer, parent, false);
            ViewStub stub = itemView.findViewById(ViewIds.emptyStub);
            stub.setLayoutResource(emptyLayoutRes >0? emptyLayoutRes: LayoutRes.defaultEmpty);
            stub.inflate();

            if (!TextUtils.isEmpty(emptyMessage)&& itemView.findViewById(ViewIds.emptyText) !=null && itemView.findViewById(ViewIds.emptyText) instanceof TextView) {
                ((TextView) itemView.findViewById(ViewIds.emptyText)).setText(emptyMessage);

            }


            EmptyHolder themedHolder = new EmptyHolder(itemView);
            applyFullSpan(itemView);
            return themedHolder;

        } else if(viewType == TYPE_RETRY) {
            View itemView = LayoutInflater.from(context).inflate(LayoutRes.retryContainer, parent, false);
            ViewStub stub = itemView.findViewById(ViewIds.retryStub);
            stub.setLayoutResource(retryLayoutRes >0? retryLayoutRes: LayoutRes.defaultRetry);
            stub.inflate();

            if (!TextUtils.isEmpty(retryMessage) && itemView.findViewById(ViewIds.retryText)!= null && itemView.findViewById(ViewIds.retryText) instanceof TextView) {
                ((TextView) itemView.findViewById(ViewIds.retryText)).setText(retryMessage);
            }


            RetryHolder themedHolder = new RetryHolder(itemView);
            applyFullSpan(itemView);
            return themedHolder;

        } else {
            View itemView = LayoutInflater.from(context).inflate(LayoutRes.itemContainer, parent, false);
            try {

                ViewStub stub = itemView.findViewById(ViewIds.itemStub);
                // A layout resource of 0 makes ViewStub.inflate throw IllegalArgumentException.
                // The catch still lets the bare container be returned.
                stub.setLayoutResource(getLayoutResForType(viewType));
                stub.inflate();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            RecyclerView.LayoutParams mLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            View child = itemView;
            // Before any data has loaded, the height is taken from the view's measured height.
            // Once items exist, rows wrap their content.
            if (getDataCount() == 0) {
                mLayoutParams.height = child.getMeasuredHeight();
            }
            else {
                mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (fixedWidth) {
                mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Margins are set on the container's RecyclerView.LayoutParams, so they apply around
            // every item row.
            mLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            itemView.setLayoutParams(mLayoutParams);
            // The item that supplied the layout also builds the holder, and the holder then gets a
            // weak link back to this adapter.
            final ItemViewHolder<?> itemViewHolder = createItemHolder(viewType, (ViewGroup) itemView);
            itemViewHolder.setAdapter(this);
            return itemViewHolder;

        }


    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only item rows get the attach and detach hooks. Status rows are skipped.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder<?>) holder).onAttached();
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder<?>) holder).onDetached();
        }

    }

    /**
     * Returns a new holder from the first item of this view type whose createViewHolder gives a
     * non-null result, or null if no item does.
     */
    protected ItemViewHolder<?> createItemHolder(int viewType, ViewGroup viewGroup) {
        for (ListItem item : items) {
            if (item.getViewType() == viewType && item.createViewHolder(viewType, viewGroup)!= null) {

                return item.createViewHolder(viewType, viewGroup);
            }
        }
        return null;
    }

    public synchronized void loadNextPage() {
        // Nothing is requested without a URL or while a request is pending. Note that loading
        // itself is only set once the builder calls hideProgress.
        if (!this.loading && !TextUtils.isEmpty(url)) {
            ListResultCallback<T> callback = new ListResultCallback<T>() {
                @Override
                public void showError(String message) {
                    int pos = lastPosition();
                    loading = false;
                    hasMore = false;
                    hasError = true;
                    // The footer turns into the retry row, or goes when no retry row is shown.
                    if (pos < getItemCount()) notifyItemChanged(pos); else notifyItemRemoved(pos);
                }

                // The request builder calls this as it queues the request.
                @Override
                public void hideProgress() {

                    loading = true;
                }

                @Override
                public void deliverResult(boolean success, String message, ArrayList<T> result, ApiResponse response) {
                    if (success && result != null && result.size() > 0) {
                        if(items == null)
                        {
                            items = new ArrayList<>();
                        }
                        // Read before addAll, this is the footer index. For example, with 20 items
                        // and a page size of 20, the footer is at 20. A result of 15 sets hasMore
                        // to false, inserts rows 20 to 34, and removes the footer that is now at
                        // 35. A full page of 20 leaves hasMore set and moves the footer to 40.
                        int position = lastPosition();
                        if(result.size() < pageSize) {
                            hasMore = false;
                        }
                        // A non-zero group is stamped on each new item before it joins the list.
                        if (itemGroup != 0) {
                            for(T t : result) {
                                t.setItemGroup(itemGroup);
                            }
                        }
                        items.addAll(result);
                        // The new rows go in before the footer; a last page also drops the footer.
                        notifyItemRangeInserted(position, result.size());
                        if (!hasMore) {
                            notifyItemRemoved(position + result.size());
                        }
                    } else {
                        // The position is taken before the flags change, and the new count decides
                        // what happens to it. With 20 items, an empty success gives a count of 20,
                        // so slot 20 is removed. A failure with retry enabled gives 21, so slot 20
                        // becomes the retry row. With no items and showEmpty on, slot 0 becomes
                        // the empty row.
                        int pos = lastPosition();
                        hasMore = false;
                        // only a failed request shows the retry row; an empty page just ends the list
                        hasError = !success;
                        if (pos < getItemCount()) notifyItemChanged(pos); else notifyItemRemoved(pos);
                    }
                    loading = false;
                }
            };
            ApiRequestBuilder builder = new ApiRequestBuilder<>(url, itemClass, context, dataLoader);
            LinkedHashMap<String, String> params = getParams();
            if(sendPagingParams) {
                // The offset is the number of rows already loaded and the limit is the page size.
                // For example, with 40 items and a page size of 20, the request carries offset 40
                // and limit 20.
                params.put(getOffsetKey(),String.valueOf(getLoadedCount()));
                params.put(getLimitKey(),String.valueOf(getLimit()));
            }

            builder.params = params;
            builder.callback = callback;
            // dataKey is passed to the builder as its content type, and useCache as its cache
            // switch.
            builder.contentType = dataKey;
            builder.shouldCache = useCache;
            currentRequest = builder.getUrl();

            builder.execute();
        }
    }

    /**
     * Only the flag is changed here. Nothing notifies the RecyclerView, so the caller must refresh
     * the list for the footer to appear or vanish.
     */
    public PaginatedAdapter<T> setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    /**
     * When off, an error just ends the list with no retry row, because getItemCount and
     * getItemViewType both check this flag.
     */
    public PaginatedAdapter<T> setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
        return this;
    }

    public PaginatedAdapter<T> setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        return this;
    }
}
