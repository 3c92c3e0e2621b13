/*
 * Fills a comic cell with a thumbnail or a fallback background, plus the title, and always hides
 * the age label. The row's click listener first checks a resume flag kept on MainActivity. If that
 * flag is not set, it applies a three-second debounce and then opens comic-type content, asking
 * for login first if needed. The inner holder sizes its card from the screen width when it is
 * created.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.comic.helper.ComicHelper;

import app.util.AnalyticsTracker;
import app.util.AppUtils3;
import app.util.DpUtils;

public class ComicViewHolder extends BaseViewHolder<Comic> {
    private String title;
    private ComicItemViewHolder itemHolder;
    private long lastClickTime = 0;

    public ComicViewHolder(Comic data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicItemViewHolder(view);
    }

    @Override
    public void bindView(SimpleViewHolder holder, int position) {
        itemHolder = (ComicItemViewHolder) holder;
        // If the holder or data is null, binding is skipped and the cell keeps its previous
        // contents.
        if (itemHolder != null && data != null) {
            // Any exception thrown while binding is swallowed, which can leave the cell partly
            // filled. It does not cover the click listener, which runs later.
            try {
                title = data.getTitle();
                // With a blank thumbnail the drawable is cleared and a fallback background is
                // shown, so a recycled cell does not keep another comic's image.
                if (!AppUtils3.isBlank ( data.getThumb () )) {
                    itemHolder.ivThumbBook.setPlaceholderImage2 ( R.drawable.bg_default_notification ).setFailureImage2 ( R.drawable.bg_default_notification )
                            .loadImage ( data.getThumb () );
                } else {
                    itemHolder.ivThumbBook.setImageDrawable ( null );
                    itemHolder.ivThumbBook.setBackgroundResource ( R.drawable.bg_default_notification );
                }

                itemHolder.tvNameBook.setText ( data.getTitle () );
                itemHolder.ivLabelBook.setVisibility ( View.GONE );

                itemHolder.itemView.setOnClickListener ( new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        // When the resume flag is set, the click only clears the flag and
                        // refreshes the whole adapter. Nothing opens and lastClickTime is not
                        // touched, so the next click takes the normal path.
                        if (MainActivity.isResumedFlag) {
                            MainActivity.isResumedFlag = false;
                            getAdapter ().notifyDataSetChanged();
                        } else {
                            // ignore repeated clicks within 3 seconds
                            if (SystemClock.elapsedRealtime () - lastClickTime < 3000){
                                return;
                            }
                            // Only accepted clicks reset the three-second window. Clicks at 5000
                            // and 7000 ms mean the second is ignored.
                            lastClickTime = SystemClock.elapsedRealtime ();
                            if (((BaseActivity)itemHolder.getContext()).isLoggedIn()) {
                                // The analytics event is sent only on this logged-in path.
                                AnalyticsTracker.getInstance(itemHolder.getContext()).sendEvent("S\u00e1ch c\u1ee7a b\u1ea1n",
                                        "Click Action",
                                        "Ch\u1ecdn s\u00e1ch");
                                // Only content type "comic" opens the detail. Any other type
                                // accepts the click and does nothing. The content type must be
                                // non-null here.
                                if(data.getContent_type().equalsIgnoreCase("comic")) {
                                    ComicHelper.loadComicDetail(itemHolder.getContext(), data);
                                }
                            } else {

                                ((BaseActivity) itemHolder.getContext()).setLoginCallback ( new BaseActivity.LoginCallback () {
                                    @Override
                                    public void onLoginSuccess() {
                                        // After a login started from this row, only content type
                                        // "comic" opens the detail, with no analytics event.
                                        if(data.getContent_type().equalsIgnoreCase("comic")) {
                                            ComicHelper.loadComicDetail(itemHolder.getContext(), data);
                                        }
                                    }

                                    @Override
                                    public void onLoginFailed() {

                                    }
                                } );
                                ((BaseActivity) itemHolder.getContext()).requestLogin();
                            }
                        }
                    }
                } );
            } catch (Exception e) {
                e.getMessage ();
            }
        }
    }

    public class ComicItemViewHolder extends BaseItemHolder {
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.iv_thumb_book)
        FAImageView ivThumbBook;
        @BindView(R.id.iv_label_book)
        ImageView ivLabelBook;
        @BindView(R.id.tv_name_book)
        TextView tvNameBook;

        /**
         * Card height: width is the dimen_height_title integer in dp, converted to pixels, and
         * half of it is subtracted as well. What remains of the screen width is halved and scaled
         * by 106/159, which is 2/3. With a 1080 px screen and a width of 60 px: (1080 − 60 − 30) /
         * 2 = 495, and 495 × 2/3 = 330 px.
         */
        public ComicItemViewHolder(View itemView) {
            super(itemView);
            DisplayMetrics metrics = new DisplayMetrics ();
            ((BaseActivity) getContext ()).getWindowManager ().getDefaultDisplay ().getMetrics ( metrics );
            int width = DpUtils.dpToPx( getContext (), getContext ().getResources ().getInteger ( R.integer.dimen_height_title ) );
            float marginStart = width / 2.0f;
            float height = (metrics.widthPixels - width - marginStart) / 2.0f * 106.0f / 159.0f;
            // The card's parent must be a ConstraintLayout, or this cast throws.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams ();
            params.height = (int) height;
        }
    }
}
