/*
 * Receives clicks on Benefit items in a recycler list and ignores them.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import model.Benefit
import recycler.BaseRecyclerAdapter

class PackageSelectionListener : BaseRecyclerAdapter.OnItemClickListener<Benefit> {
    override fun onItemClick(position: Int, data: Benefit, type: Int) {

    }
}
