/*
 * Pages through a list of PostComment quotes, inflating item_quote_home for each one and filling
 * in its content and author. The adapter keys each page by the view it inflated.
 */
package com.jalrolix.manwa.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import app.model.PostComment

import com.jalrolix.manwa.R

import java.util.ArrayList

class QuotePagerAdapter(private val context: Context?, private val quotes: ArrayList<PostComment>) :
    PagerAdapter() {
    override fun getCount(): Int {
        return quotes.size
    }

    /**
     * instantiateItem returns the inflated page itself as its key, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * The key is the page view, so removing it from the container is all that is needed to drop
     * the page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Inflates with attachToRoot false and then adds the page by hand, so the view is in the
     * container before it is returned as the key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.item_quote_home, container, false) as ViewGroup
        container.addView(layout)
        val txtContent = layout.findViewById<TextView>(R.id.txtContent)
        val txtAuthor = layout.findViewById<TextView>(R.id.txtAuthor)
        txtContent.text = quotes[position].content
        txtAuthor.text = quotes[position].author
        return layout
    }
}
