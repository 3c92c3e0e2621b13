package app.home2;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity;
import com.jalrolix.manwa.model.Comic;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils3;

/**
 * One page per hot comic. The pages are built directly as views, not as fragments.
 */
public class HotComicPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Comic> comics = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Shared by every page, so a tap on any page blocks taps on all pages for 3 seconds.
     */
    private long lastClickTime = 0;


    public HotComicPagerAdapter(Context context, List<Comic> comics) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.comics = comics;
    }
    /**
     * after 'notifyDataSetChanged', each child is look for its position using this method.
     * POSITION_NONE is always returned, so every page is recreated.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * @return number of views available.
     */
    @Override
    public int getCount() {
        return comics.size();
    }

    /**
     * Create the view for a certain position (page).
     */
    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        // Inflated without attaching, because the view is added to the pager exactly once, below.
        View layout = inflater.inflate(R.layout.item_comic_hot_home, collection, false);
        FAImageView ivAva = layout.findViewById(R.id.iv_comic_home);

        TextView tvNumberLike = layout.findViewById(R.id.tv_number_like);
        TextView tvNumberChap = layout.findViewById(R.id.tv_number_chap);

        tvNumberLike.setText(AppUtils3.formatThousands(comics.get(position).getLike()));
        tvNumberChap.setText(comics.get(position).getChap());

        ivAva.setPlaceholderImage2(R.drawable.bg_default_notification)
                .setFailureImage2(R.drawable.bg_default_notification)
                .loadImage(comics.get(position).getThumb());

        ivAva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or skip
                // the 3000 ms window.
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Only content_type "comic" opens the detail screen. Other types still start the
                // debounce window.
                if (comics.get(position).getContent_type().equalsIgnoreCase("comic")) {
                    v.getContext().startActivity(AlvoRiaActivity.Companion.createIntent(v.getContext(), comics.get(position)));
                }
            }
        });

        collection.addView(layout);

        // associate a tag to the View for further identification.
        layout.setTag("myview" + position);

        return layout;
    }

    /**
     * Remove a particular view / position (object)
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    /**
     * Tell if the object (from method instantiateItem) is associated with the view object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
