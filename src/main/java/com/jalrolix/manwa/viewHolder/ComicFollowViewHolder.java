/*
 * Shows one followed comic as a bookshelf card and handles taps on it. createViewHolder builds an
 * inner holder whose card and title widths are fitted to the screen width. bindViewHolder fills
 * the views from the bound Comic and then attaches two click listeners. When MainActivity's two
 * static flags are both true, the row is in selection mode: the check box is visible, and taps
 * toggle Comic.selected and post a NotifyEvent on the default EventBus. Otherwise a row tap opens
 * the comic's detail, going through login first if needed, at most once per two seconds.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.object.NotifyEvent;
import com.vn.fa.base.widget.AutoResizeImageView;

import org.greenrobot.eventbus.EventBus;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import app.comic.helper.ComicHelper;

import app.util.AppUtils3;
import app.util.DpUtils;

public class ComicFollowViewHolder extends BaseViewHolder<Comic> {
    /**
     * Set on every bind; the click listeners read it when a tap happens.
     */
    private BookShelfItemViewHolder bookShelfHolder;
    /**
     * elapsedRealtime of the last accepted tap that opened a comic; kept per instance, so each
     * comic row throttles on its own.
     */
    private long                    lastClickTime = 0;
    private String title;
    public class BookShelfItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb_book)
        AutoResizeImageView ivThumbBook;
        @BindView(R.id.iv_cloud_book)
        ImageView           ivCloudBook;
        @BindView(R.id.iv_label_book)
        ImageView           ivLabelBook;
        @BindView(R.id.check_delete)
        CheckBox            checkDelete;
        @BindView(R.id.tv_views)
        TextView            tvViews;
        @BindView(R.id.tv_subscribed)
        TextView            tvSubscribed;
        @BindView(R.id.tv_name_book)
        TextView            tvNameBook;
        @BindView(R.id.tvTimeOfChapter)
        TextView            tvTimeOfChapter;
        @BindView(R.id.cardView)
        CardView            cardImage;

        /**
         * Sets the card and title width from the screen width. For example, with a 1080 px screen,
         * a title height of 40 px, a padding factor of 3 and 3 columns: w = (1080 − 120) / 3 =
         * 320.
         */
        public BookShelfItemViewHolder(View itemView) {
            super(itemView);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightTitle = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            // The numerator is cast to float before dividing, so the division keeps its fraction
            // until the truncation below.
            float w = (float) (displayMetrics.widthPixels - heightTitle * (getContext().getResources().getInteger(R.integer.size_item_padding))) / (getContext().getResources().getInteger(R.integer.size_item_grid));
            int h = (int) w;
            // Assumes the card sits in a ConstraintLayout and the title in a LinearLayout; any
            // other parent makes these casts throw.
            ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) cardImage.getLayoutParams();
            linearLayoutParams.width = h;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvNameBook.getLayoutParams();
            layoutParams.width = h;
        }
    }

    public ComicFollowViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_comic_follow;
    }

    @Override
    public SimpleViewHolder createViewHolder(View itemView) {
        return new ComicFollowViewHolder.BookShelfItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        bookShelfHolder = (ComicFollowViewHolder.BookShelfItemViewHolder) viewHolder;
        // A null here returns before any listener is attached.
        if (bookShelfHolder == null) return;
        if (data == null) return;
        // Any exception while filling views is logged and stops the remaining view updates, but
        // the listeners below are still attached.
        try {
            title = data.getTitle();
            // The placeholder shows while the image loads and the failure image replaces it if
            // loading fails.
            bookShelfHolder.ivThumbBook.setPlaceholderImage2(R.drawable.bg_default_notification).setFailureImage2(R.drawable.bg_default_notification).loadImage(data.getThumb());
            bookShelfHolder.tvNameBook.setText(data.getTitle());
            bookShelfHolder.tvViews.setText(AppUtils3.formatThousands(data.getView()));
            bookShelfHolder.tvSubscribed.setText(AppUtils3.formatThousands(data.getLike()));
            // A finished comic shows the done label; otherwise the update label followed by the
            // chapter text.
            if (data.isDone()) {
                bookShelfHolder.tvTimeOfChapter.setText(bookShelfHolder.getContext().getString(R.string.label_done));
            } else {
                bookShelfHolder.tvTimeOfChapter.setText(bookShelfHolder.getContext().getString(R.string.label_update) + ": " + data.getChap());
            }
            bookShelfHolder.ivLabelBook.setVisibility(View.GONE);
            // Both flags must be true for the check box to show, and the row tap below uses the
            // same test.
            if (MainActivity.isResumedFlag && MainActivity.isVisibleFlag) {
                bookShelfHolder.checkDelete.setVisibility(View.VISIBLE);
                // Holders are reused, so the box is always re-synced to this item's selected
                // state.
                if (data.isSelected()) {
                    bookShelfHolder.checkDelete.setChecked(true);
                } else {
                    bookShelfHolder.checkDelete.setChecked(false);
                }
            } else {
                bookShelfHolder.checkDelete.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("ComicFollowViewHolder", "bindViewHolder failed", e);
        }

        // The check box state is set from the new data value rather than left to the box's own
        // toggle, so the box and Comic.selected stay equal.
        bookShelfHolder.checkDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isSelected()) {
                    bookShelfHolder.checkDelete.setChecked(false);
                    data.setSelected(false);
                } else {
                    bookShelfHolder.checkDelete.setChecked(true);
                    data.setSelected(true);
                }
                // The same event type is posted whether the item was selected or deselected, so
                // receivers must read isSelected on the carried comic.
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UNSELECTED_UNFOLLOW_COMIC, data));

            }
        });
        bookShelfHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the check box is shown, a row tap works as a selection toggle like the check box
                // and does not open the comic.
                if (MainActivity.isResumedFlag && MainActivity.isVisibleFlag) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                        bookShelfHolder.checkDelete.setChecked(false);
                    } else {
                        data.setSelected(true);
                        bookShelfHolder.checkDelete.setChecked(true);
                    }
                    EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UNSELECTED_UNFOLLOW_COMIC, data));
                } else {
                    // For example, with an accepted tap at 10000 ms, a tap at 11500 ms is dropped
                    // without moving lastClickTime, so a tap at 12100 ms opens the comic.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    // When no user is logged in, a callback is registered and login starts; only a
                    // successful login loads the detail, and cancelling does nothing.
                    if (((BaseActivity) bookShelfHolder.getContext()).isLoggedIn()) {
                        ComicHelper.loadComicDetail(bookShelfHolder.getContext(), data);
                    } else {
                        ((BaseActivity) bookShelfHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                ComicHelper.loadComicDetail(bookShelfHolder.getContext(), data);
                            }

                            @Override
                            public void onLoginCancel() {

                            }
                        });
                        ((BaseActivity) bookShelfHolder.getContext()).startLogin();
                    }

                }
            }
        });
    }
}
