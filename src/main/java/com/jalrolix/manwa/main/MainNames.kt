package com.jalrolix.manwa.main

import app.model.ShowRequirement
import app.ui.binding.ActivityMainBinding
import app.ui.binding.ListMenuBinding
import com.jalrolix.manwa.model.Account
import dialogs.SubscriptionStatusDialog

// The names MainActivity reads, over the classes that carry them under other names.

internal val ActivityMainBinding.layoutTabHome get() = layoutHome
internal val ActivityMainBinding.layoutTabSecond get() = layoutSpoil
internal val ActivityMainBinding.layoutTabList get() = layoutMyBook
internal val ActivityMainBinding.layoutTabAccount get() = layoutPersonal
internal val ActivityMainBinding.tvTabHome get() = homeText
internal val ActivityMainBinding.tvTabSecond get() = spoilText
internal val ActivityMainBinding.tvTabList get() = myBookText
internal val ActivityMainBinding.tvTabAccount get() = personalText
internal val ActivityMainBinding.leftMenu get() = leftDrawer
internal val ActivityMainBinding.toolbarLayout get() = layoutToolbar
internal val ListMenuBinding.rvCategory get() = listMenu

/** 0 lets the update popup be closed; any other value forces the update. */
internal val ShowRequirement.forceUpdate get() = isRequire
internal val ShowRequirement.message get() = description

internal val Account.mAccessToken: String? get() = getmAccessToken()

internal fun SubscriptionStatusDialog.setType(type: Int) = setMessageType(type)
