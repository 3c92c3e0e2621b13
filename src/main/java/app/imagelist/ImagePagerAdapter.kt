/*
 * Supplies one page per image address to a ViewPager. Each page inflates the image item layout and
 * adds it to the container. It then shows either the horizontal or the vertical image view,
 * depending on the flag fixed at construction, and loads the address with the same placeholder and
 * failure drawable. A page's root view is its key object, and destroyItem removes that view again.
 */
package app.imagelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fa.loader.widget.FAImageView
import com.jalrolix.manwa.R

class ImagePagerAdapter(private val context: Context?, private val pages: List<String>?, private val vertical: Boolean) : PagerAdapter() {

    /**
     * pages must be non-null here, because a null list throws on the first count query.
     */
    override fun getCount() = pages!!.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.item_view_image, container, false) as ViewGroup
        container.addView(layout)
        val imgSpoil = layout.findViewById<FAImageView>(R.id.imgSpoil)
        val imgSpoilVertical = layout.findViewById<FAImageView>(R.id.imgSpoilVertical)
        // Exactly one of the two image views is visible on each page, and the other is set to
        // GONE.
        if (!vertical) {
            imgSpoilVertical.visibility = View.GONE
            imgSpoil.visibility = View.VISIBLE
            imgSpoil.setPlaceholderImage2(R.drawable.bg_default_notification).setFailureImage2(R.drawable.bg_default_notification).loadImage(pages?.get(position))
        } else {
            imgSpoil.visibility = View.GONE
            imgSpoilVertical.visibility = View.VISIBLE
            imgSpoilVertical.setPlaceholderImage2(R.drawable.bg_default_notification).setFailureImage2(R.drawable.bg_default_notification).loadImage(pages?.get(position))
        }
        return layout
    }
}
