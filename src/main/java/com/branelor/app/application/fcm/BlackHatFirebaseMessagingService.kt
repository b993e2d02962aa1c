/*
 * Receives Firebase push messages and stores new push tokens. onCreate injects the fields before
 * the service starts. Each message becomes a notification on the "messages" channel, and tapping
 * it opens MainActivity with the content, content type and notifications section taken from the
 * data payload. onNewToken saves the token in the app's shared preferences under push_token.
 */
package com.branelor.app.application.fcm

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.branelor.app.main.activity.MainActivity
import com.branelor.juniata.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import preferences.SharedPreferencesManager

/** The push service. */
class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    /** Set by the injector (the notifications repository and the app's preferences). */
    @JvmField var notificationsRepository: Any? = null
    /**
     * Typed Any? and cast where used, so onNewToken depends on injection having set it.
     */
    @JvmField var sharedPreferencesManager: Any? = null

    override fun onCreate() {
        // Injection runs before super.onCreate, so the fields are set before any callback can
        // arrive.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    // A notification whose tap starts the app on the message's content (content, content_type) or on the
    // notifications section (open_notifications_section, its id).
    override fun onMessageReceived(message: RemoteMessage) {
        // Missing keys become "" or 0L, and a section value that is not a number also becomes 0L.
        val data = message.data
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("content", data["content"].orEmpty())
            .putExtra("content_type", data["content_type"].orEmpty())
            .putExtra("open_notifications_section", data["open_notifications_section"]?.toLongOrNull() ?: 0L)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Creating a channel that already exists does not duplicate it, so this can run on every
        // message.
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.push_channel)).build()
        )
        // Identical payloads give the same id, so a repeat replaces the earlier notification, and
        // FLAG_UPDATE_CURRENT then refreshes that PendingIntent's extras.
        val id = data.hashCode()
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // When the user has turned notifications off, nothing is posted.
        if (manager.areNotificationsEnabled()) manager.notify(id, notification)
    }

    /**
     * The cast needs the injected SharedPreferencesManager; apply writes the token in the
     * background.
     */
    override fun onNewToken(token: String) {
        (sharedPreferencesManager as SharedPreferencesManager).sharedPreferences.edit().putString(PUSH_TOKEN, token).apply()
    }

    companion object {
        const val CHANNEL = "messages"
        const val PUSH_TOKEN = "push_token"
    }
}
