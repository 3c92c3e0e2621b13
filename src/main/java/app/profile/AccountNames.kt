/*
 * Maps each name to one field of the personal-page binding, using read-only extension properties.
 * Each getter returns the binding field every time it is read. Several names differ from the field
 * they return: nameText reads txtPhone, contactButton reads lnlChangePass and settingsButton reads
 * lnlSupport. The mapping is decided only by what each getter returns.
 */
package app.profile

import app.ui.binding.FragmentPersonalBinding

// The names AccountFragment reads from its layout (fragment_personal), over the fields that carry them.

internal val FragmentPersonalBinding.nameText get() = txtPhone
internal val FragmentPersonalBinding.userIdText get() = txtId
internal val FragmentPersonalBinding.avatarImage get() = avatarUser
internal val FragmentPersonalBinding.vipBadgeImage get() = backgroundAvatar
internal val FragmentPersonalBinding.renewVipButton get() = btnVip
/**
 * vipLayout and freeLayout are two separate containers, cslInformationVip and cslUpgrade.
 */
internal val FragmentPersonalBinding.vipLayout get() = cslInformationVip
internal val FragmentPersonalBinding.freeLayout get() = cslUpgrade
internal val FragmentPersonalBinding.vipExpiryText get() = txtTime
internal val FragmentPersonalBinding.freePlanText get() = txtTitle
internal val FragmentPersonalBinding.loginTypeImage get() = imgTypeLogin
internal val FragmentPersonalBinding.contactButton get() = lnlChangePass
internal val FragmentPersonalBinding.verifyPhoneButton get() = lnlVerifyPhone
/**
 * mobileText reads txtPhoneNumber, which is a different field from the one nameText reads.
 */
internal val FragmentPersonalBinding.mobileText get() = txtPhoneNumber
internal val FragmentPersonalBinding.notificationButton get() = lnlNotify
internal val FragmentPersonalBinding.historyButton get() = lnlHistory
internal val FragmentPersonalBinding.settingsButton get() = lnlSupport
internal val FragmentPersonalBinding.logoutButton get() = lnlLogout
internal val FragmentPersonalBinding.upgradeVipButton get() = btnUpgrade
internal val FragmentPersonalBinding.vipPlanButton get() = lnlPackage
