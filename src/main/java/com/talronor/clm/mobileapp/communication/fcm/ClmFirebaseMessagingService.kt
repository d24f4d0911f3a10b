/*
 * Receives Firebase Cloud Messaging pushes, turns the JSON under the "data" key into a
 * NotificationModel, stores it as a local message and posts a system notification for it. For each
 * push, onMessageReceived parses the payload and hands a Message built from it to the injected use
 * case. It then starts the image path: buildImagesObservable fetches zero, one or two bitmaps
 * through the injected ImageRenderer, and displayNotification builds and posts the notification
 * once they arrive. Both collaborators are set in onCreate and are nullable, and PendingIntent
 * request codes and notification ids come from process-wide atomic counters in the companion
 * object.
 */
package com.talronor.clm.mobileapp.communication.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.data.model.NotificationModel
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ToFormat
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class ClmFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Null until onCreate runs; buildImagesObservable treats null as "no images" and still shows
     * the notification, just without pictures.
     */
    private var imageLoader: ImageRenderer? = null
    /**
     * Null until onCreate runs; the ?. chain in onMessageReceived then skips saving without error.
     */
    private var useCase: CommunicationContract.UseCase? = null

    /**
     * Collects the save and download subscriptions; nothing clears it, for the reason given in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Both collaborators are resolved from the Kodein injector scoped to the application
        // context.
        imageLoader = injector(applicationContext).with(applicationContext).instance()
        useCase = injector(applicationContext).with(applicationContext).instance()
    }

    override fun onDestroy() {
        // Pending saves and image downloads are not disposed here: the service stops as soon as
        // onMessageReceived returns, and they still have to store the message and post the
        // notification.
        super.onDestroy()
    }

    /**
     * Only the data payload drives storage and display; a notification payload is just logged.
     * Data with no "data" key, or whose JSON fails to parse, is logged and then dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (!remoteMessage.data.isEmpty()) {
            ClmLogger.log("Firebase message data payload: " + remoteMessage.data)
            parseNotificationData(remoteMessage)?.let {
                val message = buildLocalMessage(it)
                // The save result is not awaited: handleNotification runs right after subscribing,
                // so the notification appears whether or not the save succeeds, and save errors
                // are only logged.
                useCase?.saveMessage(message)?.subscribe(
                        {},
                        { error ->
                            ClmLogger.log("Error saving local firebase message: " + error.message)
                        }
                )?.addTo(disposables)
                handleNotification(it)
            }
        }
        remoteMessage.notification?.let {
            ClmLogger.log("Firebase notification: " + it.body)
        }
    }

    /**
     * If any requested image fails to load, the error branch only logs, so no notification is
     * posted for that message.
     */
    private fun handleNotification(notification: NotificationModel) {
        buildImagesObservable(notification.small_image_url, notification.large_image_url)
                .subscribe(
                        { images ->
                            displayNotification(
                                    notification,
                                    images.smallImage,
                                    images.largeImage
                            )
                        },
                        { error -> ClmLogger.log("Notification images download error: " + error) }
                ).addTo(disposables)
    }

    /**
     * The id is copied from the model, and a null title or content becomes an empty string. The
     * message is stamped with the receive time and stored as active, unread and of type
     * MESSAGE_TYPE_2.
     */
    private fun buildLocalMessage(notificationModel: NotificationModel): Message {
        val id = notificationModel.id
        return com.talronor.clm.mobileapp.communication.data.model.realm.Message(id,
                CommunicationContract.MESSAGE_STATUS_ACTIVE, notificationModel.title ?: "", notificationModel.content
                ?: "", getActualDate(), CommunicationContract.MESSAGE_READ_NO, CommunicationContract.MESSAGE_TYPE_2)
    }

    private fun getActualDate() = Date().ToFormat(CommunicationContract.MESSAGE_DATE_FORMAT)

    private fun displayNotification(
        notificationData: NotificationModel,
        smallImage: Bitmap? = null,
        largeImage: Bitmap? = null
    ) {
        // The tap intent names no component, only an action equal to the package name, so it
        // resolves through intent filters. A custom click action travels as name and id extras.
        val intent = Intent()
        intent.action = application.packageName
        notificationData.click_action_custom?.let {
            intent.putExtra(ActionModel.ACTION_NAME, it.action)
            intent.putExtra(ActionModel.ACTION_ID, it.id)
        }

        val pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE.incrementAndGet(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Notification content may contain HTML markup; shown as plain text
        val content =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(notificationData.content ?: "",
                        Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(notificationData.content ?: "")
        // On Android 8 and above a channel must exist before notify. It is created on every call
        // with the package name as id and the app label as name; creating an existing id again
        // keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(NotificationChannel(packageName,
                            applicationInfo.loadLabel(packageManager),
                            NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The builder uses the same channel id; below Android 8 the id is ignored.
        val notificationBuilder = NotificationCompat.Builder(this, packageName)
                .setContentText(content.toString())
                .setContentTitle(notificationData.title)
                .setSmallIcon(getSmallIcon(null))
                .setSound(getSoundUri(notificationData.soundId))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        // The small image serves as the collapsed notification's large icon.
        smallImage?.let { notificationBuilder.setLargeIcon(smallImage) }
        // A large image switches to BigPictureStyle. Its summary shows the raw content string, not
        // the HTML-parsed text used for the collapsed view.
        largeImage?.let {
            val style = NotificationCompat.BigPictureStyle()
                    .bigPicture(largeImage)
                    .setSummaryText(notificationData.content)
                    .setBigContentTitle(notificationData.title)
            smallImage?.let { style.bigLargeIcon(smallImage) }
            notificationBuilder.setStyle(style)
        }
        // Each action becomes a button that opens BaseActivity with the ActionModel under
        // "ActionModelKey". CLEAR_TOP closes any activities stacked above an existing BaseActivity
        // in the task.
        notificationData.actions?.let {
            for (index in it.indices) {
                val action = it[index]
                val intent = Intent(this, BaseActivity::class.java)
                intent.putExtra("ActionModelKey", action)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Each button takes a fresh request code from a process-wide counter; distinct
                // codes keep the buttons' extras apart within and across notifications.
                val pendingIntent =
                        PendingIntent.getActivity(this, REQUEST_CODE.incrementAndGet(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // An action without a name is labelled "go"; its icon comes from ICONS via img_id.
                val name = action.name ?: "go"
                notificationBuilder.addAction(
                        NotificationCompat.Action.Builder(
                                getSmallIcon(action.img_id), name, pendingIntent)
                                .build()
                )
            }
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A new id per notification makes them stack rather than replace each other; the counter
        // starts again at 1 in each new process.
        notificationManager.notify(NOTIFICATION_ID.incrementAndGet(), notificationBuilder.build())
    }

    private fun getSoundUri(sound: String?): Uri {
        val soundId = sound?.let { SOUNDS[it] }
        return soundId?.let {
            Uri.parse("android.resource://" + this.applicationContext.packageName + "/" + it)
        } ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    /**
     * Looks the key up in ICONS, so "offer" gives ic_menu_offers; a null or unlisted key gives
     * ic_notification.
     */
    @DrawableRes
    private fun getSmallIcon(icon_url: String?): Int = icon_url?.let { ICONS[it] }
            ?: R.drawable.ic_notification

    /**
     * A new Moshi adapter is built on each call. A missing "data" entry yields null, and so does a
     * parse that throws IOException.
     */
    private fun parseNotificationData(remoteMessage: RemoteMessage): NotificationModel? {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(NotificationModel::class.java)
        return try {
            remoteMessage.data["data"]?.let { adapter.fromJson(it) }
        } catch (e: IOException) {
            null
        }
    }

    private fun buildImagesObservable(
            smallImageUrl: String?,
            largeImageUrl: String?
    ): Single<NotificationImages> {
        // Copied to a local so the null check holds for the rest of the method.
        val imageLoader = this.imageLoader ?: return Single.just(NotificationImages(null, null))
        return when {
            // Both downloads are combined by zip and emit once both finish; a failure in either
            // fails the whole Single. The lambda's first argument, named large, is the bitmap from
            // smallImageUrl and lands in smallImage.
            smallImageUrl != null && largeImageUrl != null -> Single.zip<Bitmap, Bitmap, NotificationImages>(
                    imageLoader.loadBitmapSingle(smallImageUrl),
                    imageLoader.loadBitmapSingle(largeImageUrl),
                    BiFunction { large, small -> NotificationImages(large, small) }
            )
            // With a single URL, only that bitmap is fetched and the other slot stays null.
            smallImageUrl != null -> {
                imageLoader.loadBitmapSingle(smallImageUrl)
                        .map { image -> NotificationImages(smallImage = image, largeImage = null) }
            }
            largeImageUrl != null -> {
                imageLoader.loadBitmapSingle(largeImageUrl)
                        .map { image -> NotificationImages(smallImage = null, largeImage = image) }
            }
            else -> Single.just(NotificationImages(null, null))
        }
    }

    /**
     * Carries the two optional bitmaps from the download step to displayNotification; either may
     * be null.
     */
    inner class NotificationImages(
            val smallImage: Bitmap?,
            val largeImage: Bitmap?
    )

    companion object {

        /**
         * Source of notification ids; incrementAndGet hands out 1, 2, 3 and so on within one
         * process.
         */
        private val NOTIFICATION_ID = AtomicInteger(0)

        /**
         * Source of distinct PendingIntent request codes, so stacked notifications keep their own
         * extras.
         */
        private val REQUEST_CODE = AtomicInteger(0)

        /**
         * Maps sound names from the payload to raw resources. Keys must match exactly, ".wav"
         * suffix included, or the default sound is used.
         */
        val SOUNDS = mapOf(
                Pair("sound_1.wav", R.raw.sound_1),
                Pair("sound_2.wav", R.raw.sound_2),
                Pair("sound_3.wav", R.raw.sound_3),
                Pair("sound_4.wav", R.raw.sound_4),
                Pair("sound_5.wav", R.raw.sound_5),
                Pair("sound_6.wav", R.raw.sound_6),
                Pair("sound_7.wav", R.raw.sound_7),
                Pair("sound_8.wav", R.raw.sound_8)
        )

        /**
         * Maps icon keys from the payload to drawables; "default" maps to the same icon as the
         * fallback.
         */
        val ICONS = mapOf(
                Pair("default", R.drawable.ic_notification),
                Pair("offer", R.drawable.ic_menu_offers),
                Pair("reward", R.drawable.ic_menu_rewards)
        )
    }
}
