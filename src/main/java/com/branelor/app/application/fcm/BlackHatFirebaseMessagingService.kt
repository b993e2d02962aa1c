package com.branelor.app.application.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection

/** The push service. */
class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    /** Set by the injector (the notifications store and the app's preferences). */
    @JvmField var storeViewModel: Any? = null
    @JvmField var sharedPreferencesManager: Any? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage): Unit = TODO()

    override fun onNewToken(token: String): Unit = TODO()
}
