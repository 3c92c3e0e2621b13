/*
 * Feeds a ViewPager with banner slides that seem to loop. The reported page count is a thousand
 * times the group count, and each position maps back onto a group by modulo. Each page inflates a
 * slide, loads the group's image with a default placeholder, adds the page to the container and
 * attaches a click handler. The click is routed by the group's type string to a comic detail
 * (after login if needed), a category filter screen or an external link.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.ComicGroup;

import java.util.List;

import app.comic.helper.ComicHelper;
import app.util.AppUtils3;
import app.util.NavigationHelper;
import ui.tabbed.TabFilterFragment;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ComicGroup> groups;
    /**
     * Reassigned on every instantiateItem call, so it only ever holds the image view of the most
     * recently built page.
     */
    private FAImageView imageView;

    public BannerPagerAdapter(Context context, List<ComicGroup> groups) {
        this.context = context;
        this.groups = groups;

    }

    private ComicGroup getGroup(int position) {
        // Wraps any pager position back into the list. With 3 groups, position 1004 gives 1004 % 3
        // = 2, the third group. The pager asks only for positions below getCount, which is zero
        // for an empty list.
        final int index = position % groups.size();
        return groups.get(index);
    }

    @Override
    public int getCount() {
        // Repeats the groups 1000 times so swiping seems endless; an empty list yields zero pages.
        return groups.size() * 1000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ComicGroup comicGroup = getGroup(position);
        View layout = LayoutInflater.from(context).inflate(R.layout.slide_banner, null, false);
        imageView = layout.findViewById(R.id.iv_thumbnai);
        imageView
                .setPlaceholderImage2(R.drawable.bg_default_slide)
                .setFailureImage2(R.drawable.bg_default_slide)
                .setBorderWidth(3.0F)
                .loadImage(comicGroup.getImage_url());
        container.addView(layout);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!AppUtils3.isBlank(comicGroup.getType())) {
                        if (comicGroup.getType().equalsIgnoreCase("comic")) {
                            // Context is cast to BaseActivity here and in the login branch; if it
                            // is not one, the cast throws and the catch below swallows it.
                            if (((BaseActivity) context).isLoggedIn()) {
                                ComicHelper.loadComicDetailByIdIfConnected(context, String.valueOf(comicGroup.getId()));
                            } else {
                                ((BaseActivity) context).setLoginCallback(new BaseActivity.LoginCallback() {
                                    @Override
                                    public void onLoginSuccess() {
                                        ComicHelper.loadComicDetailByIdIfConnected(context, String.valueOf(comicGroup.getId()));
                                    }

                                    @Override
                                    public void onLoginCancelled() {

                                    }
                                });
                                ((BaseActivity) context).requestLogin();
                            }
                        } else if (comicGroup.getType().equalsIgnoreCase("category")) {
                            Bundle bundle = new Bundle();
                            // A blank title is replaced by an empty string; title and id become
                            // the filter fragment's arguments.
                            bundle.putString("bundle name type", !AppUtils3.isBlank(comicGroup.getTitle()) ? comicGroup.getTitle() : "");
                            bundle.putInt("bundle id type", comicGroup.getId());
                            NavigationHelper.addFragment(context, new TabFilterFragment(), bundle);
                        } else if (comicGroup.getType().equalsIgnoreCase("link")) {
                            if (!AppUtils3.isBlank(comicGroup.getTarget_url())) {
                                ComicHelper.openExternalUrl(context, comicGroup.getTarget_url());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated slide returned by instantiateItem, so this cast requires the
        // slide layout's root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }
}
