/*
 * Fills one row of a comic ranking list from a Comic and opens that comic's detail screen when the
 * row is tapped. The list framework asks for the layout through getLayoutId, wraps the inflated
 * view through createViewHolder, and then calls bindViewHolder with the holder and the row
 * position. The position drives the rank label, its background and the extra top spacing. When the
 * inner holder is created, it stretches each row to nearly the full screen width. The last bound
 * holder and the last accepted tap time are kept on this object and read by the click listener.
 */
package com.jalrolix.manwa.viewHolder;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import app.util.AppUtils3;
import app.util.DpUtils;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity;
import com.jalrolix.manwa.model.Comic;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

public class ComicRankingHomeViewHolder extends BaseViewHolder<Comic> {
    /**
     * Overwritten on every bind; the click listener reads this field when the tap happens, so it
     * acts on the holder from the latest bind.
     */
    private ComicRankingHomeItemHolder itemHolder;
    /**
     * Elapsed realtime of the last tap that opened a comic, shared by every listener this object
     * attaches; 0 means no tap has been accepted yet.
     */
    private long                       lastClickTime = 0;

    public ComicRankingHomeViewHolder(Comic item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comic_ranking_home;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicRankingHomeViewHolder.ComicRankingHomeItemHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast assumes the holder came from this class's createViewHolder; any other
        // SimpleViewHolder throws ClassCastException.
        itemHolder = (ComicRankingHomeItemHolder) holder;
        if (item == null || itemHolder == null)
            return;

        // Only positions 0 to 2 get the spacer above them; later rows set it to GONE so it takes
        // no room.
        itemHolder.viewPaddingHead.setVisibility(position < 3 ? View.VISIBLE : View.GONE);

        // The same drawable shows while the thumbnail loads and when loading fails.
        itemHolder.ivThumb.setPlaceholderImage2(R.drawable.bg_default_slide).setFailureImage2(R.drawable.bg_default_slide).loadImage(item.getThumb());
        itemHolder.tvName.setText(!AppUtils3.isBlank(item.getTitle()) ? item.getTitle() : "");
        itemHolder.tvView.setText(AppUtils3.formatThousands(item.getView()));
        itemHolder.tvNumberSubscribe.setText(AppUtils3.formatThousands(item.getLike()));
        // When the chapter is blank the label is cleared.
        if (!AppUtils3.isBlank(item.getChap())) {
            itemHolder.tvNumberChap.setText(item.getChap());
        } else {
            itemHolder.tvNumberChap.setText("");
        }

        // The position picks the badge: 0, 1 and 2 each have their own background, 3 to 9 share
        // one, and 10 and up share another; for example, position 7 gets bg_label_top_n.
        if (position < 3) {
            if (position == 0)
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_one);
            else if (position == 1)
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_two);
            else
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_three);
        }
        else {
            if (position < 10)
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_n);
            else
                itemHolder.layoutPositionTop.setBackgroundResource(R.drawable.bg_label_top_nn);
        }
        // The rank is shown one-based: position 0 shows "1" and position 10 shows "11".
        itemHolder.tvPositionTop.setText((position + 1) + "");

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore clicks within 3 seconds of the previous one
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 3000)
                    return;
                // Example: a tap at 10,000 ms is accepted; one at 11,500 ms is only 1,500 ms later
                // and is ignored; one at 13,000 ms opens the comic again.
                lastClickTime = SystemClock.elapsedRealtime();

                // Starts the detail activity from the holder's context with an intent built for
                // this comic.
                itemHolder.getContext().startActivity(AlvoRiaActivity.Companion.createIntentWithComic(itemHolder.getContext(), item));
            }
        });
    }

    /**
     * Holds the row's views, looked up by resource id, and widens the row's root layout once when
     * the holder is made.
     */
    public class ComicRankingHomeItemHolder extends BaseItemHolder {

        @BindView(R.id.viewPaddingHead) View     viewPaddingHead;
        @BindView(R.id.ivThumb)         FAImageView      ivThumb;
        @BindView(R.id.tvNumberChap)    TextView         tvNumberChap;
        @BindView(R.id.cardThumb)       CardView         cardThumb;
        @BindView(R.id.tvPositionTop)   TextView         tvPositionTop;
        @BindView(R.id.layoutPositionTop)   LinearLayout layoutPositionTop;
        @BindView(R.id.tvName)          TextView         tvName;
        @BindView(R.id.tvView)          TextView         tvView;
        @BindView(R.id.tvNumberSubscribe)   TextView     tvNumberSubscribe;
        @BindView(R.id.layoutItem) RelativeLayout layoutItem;

        public ComicRankingHomeItemHolder(View itemView) {
            super(itemView);
            // The context must be a BaseActivity; the metrics come from its window and give the
            // screen width in pixels.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int horizontalSpace = DpUtils.dpToPx(getContext(), 20.0);
            // The width is the screen width minus 20 dp and a further 20 pixels; for example, 1080
            // px with horizontalSpace 60 px gives 1080 - 60 - 20 = 1000 px.
            float width = displayMetrics.widthPixels - horizontalSpace - 20;
            // layoutItem must be set once super returns, and its params must be
            // GridLayoutManager.LayoutParams or the cast throws; only the width changes, and the
            // height stays as the layout defines it.
            ViewGroup.LayoutParams params = layoutItem.getLayoutParams();
            ((GridLayoutManager.LayoutParams) params).width = (int) width;
        }
    }
}
