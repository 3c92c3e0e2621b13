package com.jalrolix.manwa.vip

import android.os.Bundle
import app.buypackage.BuyPackageFragment
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity

/**
 * Hosts the package purchase screen; the book that led here ("bundle book intent") is handed on
 * as the fragment's arguments.
 */
class RegisterVipActivity : BaseActivity() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = BuyPackageFragment()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }
}
