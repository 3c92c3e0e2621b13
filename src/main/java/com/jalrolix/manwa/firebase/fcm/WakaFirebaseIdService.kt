/*
 * Saves every new Firebase registration token through PushRegistry as soon as Firebase reports it.
 */
package com.jalrolix.manwa.firebase.fcm

import com.google.firebase.messaging.FirebaseMessagingService

import app.util.PushRegistry

class WakaFirebaseIdService : FirebaseMessagingService() {
    companion object {
        private val TAG = WakaFirebaseIdService::class.java.name
    }

    /**
     * The base class runs first, then the new token replaces the stored registration id.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        saveToken(refreshedToken)
    }

    private fun saveToken(refreshedToken: String) {
        PushRegistry.storeRegistrationId(this, refreshedToken)
    }
}
