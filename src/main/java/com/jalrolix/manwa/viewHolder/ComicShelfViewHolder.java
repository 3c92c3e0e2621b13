/*
 * Renders one Comic on the user's shelf grid and supports both browsing and a selection mode for
 * deletion. The holder constructor sizes the card and title to one grid column per inflated view.
 * bind fills the cover, title, chapter text and checkbox each time. Selection state lives on the
 * Comic itself, and every toggle is posted to EventBus as a NotifyEvent. Static flags on
 * MainActivity decide which mode applies; outside selection mode, taps are debounced and gated on
 * login before comic details load.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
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

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.comic.helper.ComicHelper;

import app.util.AppUtils3;
import app.util.DpUtils;

public class ComicShelfViewHolder extends BaseViewHolder<Comic> {
    private BookShelfItemViewHolder itemHolder;
    private String title;
    /**
     * Elapsed-realtime milliseconds of the last accepted browse tap. Selection taps neither read
     * nor update it.
     */
    private long lastClickTime = 0;

    public ComicShelfViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_shelf;
    }

    @Override
    public SimpleViewHolder createItemHolder(View itemView) {
        return new BookShelfItemViewHolder(itemView);
    }

    @Override
    public void bind(SimpleViewHolder holder, int position) {

        itemHolder = (BookShelfItemViewHolder) holder;

        if (itemHolder == null || data == null) {
            return;
        }

        try {
            this.title = data.getTitle();

            // The cover load runs on every bind, whatever the thumb value, with the default
            // background as placeholder and failure image.
            itemHolder.ivThumbBook.setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(data.getThumb());

            itemHolder.tvNameBook.setText(data.getTitle());

            // A blank chapter name clears the text left from the previous bind.
            if (!AppUtils3.isBlank(data.getChapter_name())) {
                itemHolder.tvTimeOfChapter.setText(data.getChapter_name());
            } else {
                itemHolder.tvTimeOfChapter.setText("");
            }

            itemHolder.ivLabelBook.setVisibility(View.GONE);

            // The checkbox shows only when both MainActivity flags are set. Its state is then
            // copied from data.isSelected, so a recycled row does not keep another comic's tick.
            if (MainActivity.isResumedFlag && MainActivity.isVisibleFlag) {
                itemHolder.checkDelete.setVisibility(View.VISIBLE);
                if (data.isSelected()) {
                    itemHolder.checkDelete.setChecked(true);
                } else {
                    itemHolder.checkDelete.setChecked(false);
                }
            } else {
                itemHolder.checkDelete.setVisibility(View.GONE);
            }

            // Toggles the selection on the Comic and sets the box from the new value, rather than
            // relying on the box's own toggle, so view and model stay equal.
            itemHolder.checkDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                        itemHolder.checkDelete.setChecked(false);
                    } else {
                        data.setSelected(true);
                        itemHolder.checkDelete.setChecked(true);
                    }
                    // The same UNSELECTED_COMIC event, carrying this Comic, is posted whether the
                    // comic was just selected or deselected.
                    EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UNSELECTED_COMIC, (Object) data));

                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item taps test only isResumedFlag. When it is set without isVisibleFlag, the
                    // comic is toggled and announced while its checkbox stays hidden.
                    if (MainActivity.isResumedFlag) {
                        if (data.isSelected()) {
                            data.setSelected(false);
                            itemHolder.checkDelete.setChecked(false);
                        } else {
                            data.setSelected(true);
                            itemHolder.checkDelete.setChecked(true);
                        }
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UNSELECTED_COMIC, (Object) data));
                    } else {

                        // Ignore repeated taps within 2 seconds
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                            // The window here is 2 seconds. Taps at 4000 and 5500 ms differ by
                            // 1500 < 2000, so the second is dropped and lastClickTime stays 4000.
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // The context must be a BaseActivity. Logged-in users go straight to
                        // loadComicDetail; others see the login screen, after a callback is
                        // registered that loads the same comic on success.
                        if (((BaseActivity) itemHolder.getContext()).isLoggedIn()) {
                            ComicHelper.loadComicDetail(itemHolder.getContext(), data);
                        } else {
                            ((BaseActivity) itemHolder.getContext()).setLoginCallback(new BaseActivity.LoginCallback() {
                                @Override
                                public void onLoginSuccess() {
                                    ComicHelper.loadComicDetail(itemHolder.getContext(), data);
                                }

                                @Override
                                public void onLoginCancel() {
                                }
                            });
                            ((BaseActivity) itemHolder.getContext()).showLogin();
                        }
                    }
                }
            });


        } catch (
                Exception e) {
            // Exceptions raised while binding end here, so a row may be left partly filled,
            // possibly without its listeners.
            e.getMessage();
        }
    }

    public class BookShelfItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb_book)
        AutoResizeImageView ivThumbBook;
        @BindView(R.id.iv_cloud_book)
        ImageView ivCloudBook;
        @BindView(R.id.iv_label_book)
        ImageView ivLabelBook;
        @BindView(R.id.check_delete)
        CheckBox checkDelete;
        @BindView(R.id.tvTimeOfChapter)
        TextView tvTimeOfChapter;
        @BindView(R.id.tv_name_book)
        TextView tvNameBook;
        @BindView(R.id.cardView)
        CardView cardImage;

        public BookShelfItemViewHolder(View view) {
            super(view);
            // Runs once per inflated view and needs a BaseActivity context to read the display
            // width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = DpUtils.dpToPx(getContext(), getContext().getResources().getInteger(R.integer.dimen_height_title));
            // Split the remaining screen width evenly across the grid columns
            float width = (height * getContext().getResources().getInteger(R.integer.size_item_padding));
            // With a 1080 px screen, a 30 px title height, size_item_padding 4 and size_item_grid
            // 3, the padding is 120 px and each card is (1080 - 120) / 3 = 320 px wide.
            float widthCardViewItem = (displayMetrics.widthPixels - width) / getContext().getResources().getInteger(R.integer.size_item_grid);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardImage.getLayoutParams();
            layoutParams.width = (int) widthCardViewItem;
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvNameBook.getLayoutParams();
            // The title takes the card's truncated integer width. The cast requires the title's
            // parent to use LinearLayout params, and both params objects are changed in place.
            titleParams.width = layoutParams.width;
        }
    }
}
