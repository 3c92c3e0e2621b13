package com.jalrolix.manwa.newdetail

import android.os.Bundle
import app.newsdetail.NewsDetailFragment
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity

/**
 * Hosts one news article. The id comes as "bundle item id" inside the "bundle" extra; without it
 * there is nothing to show and the screen closes.
 */
class DetailNewsActivity : BaseActivity() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        if (savedInstanceState != null) return
        val newsId = intent.getBundleExtra("bundle")?.getString("bundle item id")
        if (newsId.isNullOrEmpty()) {
            finish()
            return
        }
        val fragment = NewsDetailFragment()
        fragment.setCategoryId(newsId)
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }
}
