/*
 * Turns an incoming Firebase data message into a stored message and a system notification.
 * handleRemoteNotification parses the JSON under the "data" key into a NotificationModel, saves a
 * local copy through the use case, then loads any small and large images before building and
 * posting the notification. The save and the image load are separate subscriptions held in one
 * CompositeDisposable, so the notification goes out whether or not the save succeeds. Two
 * process-wide counters in the companion supply notification ids and request codes, and two lookup
 * maps turn payload keys into sound and icon resources.
 */
package com.talronor.clm.mobileapp.communication.fcm.new_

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
import androidx.core.app.NotificationCompat
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.R.drawable.ic_menu_offers
import com.talronor.clm.mobileapp.communication.R.drawable.ic_menu_rewards
import com.talronor.clm.mobileapp.communication.R.drawable.ic_notification
import com.talronor.clm.mobileapp.communication.R.raw.sound_1
import com.talronor.clm.mobileapp.communication.R.raw.sound_2
import com.talronor.clm.mobileapp.communication.R.raw.sound_3
import com.talronor.clm.mobileapp.communication.R.raw.sound_4
import com.talronor.clm.mobileapp.communication.R.raw.sound_5
import com.talronor.clm.mobileapp.communication.R.raw.sound_6
import com.talronor.clm.mobileapp.communication.R.raw.sound_7
import com.talronor.clm.mobileapp.communication.R.raw.sound_8
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.data.model.NotificationModel
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ToFormat
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class RemoteNotificationHandler (
    private val communicationUseCase: CommunicationContract.UseCase,
    private val imageLoader: ImageRenderer) : CommunicationContract.RemoteNotificationHandler {

    /**
     * Holds the save and image-load subscriptions of every handled message; nothing in this class
     * disposes or clears it.
     */
    private var disposables = CompositeDisposable()

    companion object {
        // Starts at 0 and is incremented before use, so the first notification id is 1; being in
        // the companion, ids keep rising across handler instances for the life of the process.
        private val NOTIFICATION_ID = AtomicInteger(0)
        private val REQUEST_CODE = AtomicInteger(0)

        // Maps the payload's soundId string to a raw resource; any key not listed falls back to
        // the default notification sound in getSoundUri.
        val SOUNDS = mapOf(
                "sound_1.wav" to sound_1,
                "sound_2.wav" to sound_2,
                "sound_3.wav" to sound_3,
                "sound_4.wav" to sound_4,
                "sound_5.wav" to sound_5,
                "sound_6.wav" to sound_6,
                "sound_7.wav" to sound_7,
                "sound_8.wav" to sound_8
        )

        // Maps an action's img_id to a drawable; null or unknown keys fall back to
        // ic_notification.
        val ICONS = mapOf(
                "default" to ic_notification,
                "offer" to ic_menu_offers,
                "reward" to ic_menu_rewards
        )
    }



    override fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context) {

        // Only data messages are handled; a message with an empty data map does nothing.
        if (remoteMessage.data.isNotEmpty()) {
            ClmLogger.log("Firebase message data payload: " + remoteMessage.data)

            // A null result from parsing, such as a missing "data" key or unparsable JSON, skips
            // both the save and the notification.
            parseNotificationData(remoteMessage)?.let { notification ->

                val localMessage = buildLocalMessage(notification)

                // Completion is ignored and errors are only logged, so a failed save does not stop
                // the notification below.
                communicationUseCase.saveMessage(localMessage)
                    .subscribe(Action { }, Consumer { error ->
                        ClmLogger.log("Error saving local firebase message: " + error.message)
                }).addTo(disposables)

                // Started right after subscribing to the save, so it does not wait for the save to
                // finish.
                handleNotification(notification, context)
            }
        }
    }

    /**
     * Builds a new Moshi adapter on each call; the payload must carry the whole model as a JSON
     * string under the single key "data".
     */
    private fun parseNotificationData(remoteMessage: RemoteMessage): NotificationModel? {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(NotificationModel::class.java)

        try {
            return remoteMessage.data["data"]?.let { adapter.fromJson(it) }
        } catch (ex: IOException) {
            // an unparsable payload yields no notification
        }

        return null
    }

    /**
     * Builds the stored copy from the model's id with active status, unread flag and type 2; a
     * null title or content becomes an empty string, and the date is the receipt time formatted
     * with MESSAGE_DATE_FORMAT.
     */
    private fun buildLocalMessage(notificationModel: NotificationModel): Message {
        return com.talronor.clm.mobileapp.communication.data.model.realm.Message(
            notificationModel.id,
            CommunicationContract.MESSAGE_STATUS_ACTIVE,
            notificationModel.title ?: "",
            notificationModel.content ?: "",
            Date().ToFormat(CommunicationContract.MESSAGE_DATE_FORMAT),
            CommunicationContract.MESSAGE_READ_NO,
            CommunicationContract.MESSAGE_TYPE_2
        )
    }


    /**
     * If an image download fails, the error is only logged and no notification is shown for this
     * message.
     */
    private fun handleNotification(notification: NotificationModel, context: Context) {
        buildImagesObservable(notification.small_image_url, notification.large_image_url)
                .subscribe(
                        { images ->
                            displayNotification(
                                    notification,
                                    images.smallImage,
                                    images.largeImage,
                                    context
                            ) },
                        { error ->
                            ClmLogger.log("Notification images download error: " + error)
                })
                .addTo(disposables)
    }

    /**
     * Picks one of four cases by which URLs are present: neither gives an immediate pair of nulls,
     * one gives a single load mapped into the matching slot, and both zip two loads so the result
     * waits for both. For example, only a large URL yields NotificationImages(null, bitmap). The
     * else branch is reached only when both URLs are non-null.
     */
    private fun buildImagesObservable(smallImageUrl: String?, largeImageUrl: String?): Single<NotificationImages> {
        return when {
            smallImageUrl == null && largeImageUrl == null -> Single.just(NotificationImages(null, null))
            smallImageUrl == null && largeImageUrl != null -> imageLoader.loadBitmapSingle(largeImageUrl).map { NotificationImages(null, it) }
            smallImageUrl != null && largeImageUrl == null -> imageLoader.loadBitmapSingle(smallImageUrl).map { NotificationImages(it, null) }
            else -> Single.zip(imageLoader.loadBitmapSingle(smallImageUrl!!), imageLoader.loadBitmapSingle(largeImageUrl!!), BiFunction<Bitmap, Bitmap, NotificationImages> { smallImage, largeImage -> NotificationImages(smallImage, largeImage) })
        }
    }

    private fun displayNotification(notificationData: NotificationModel, smallImage: Bitmap? = null, largeImage: Bitmap? = null, context: Context) {
        // The notification id serves as the request code, so each notification keeps its own
        // click extras.
        val notificationId = NOTIFICATION_ID.incrementAndGet()
        // The Intent names no component, only the package name as its action, so it resolves to
        // the activity that declares that action.
        val pendingIntent = PendingIntent.getActivity(context.applicationContext, notificationId,
                Intent().apply {
                    action = context.packageName

                    // Extras are added only when the payload has click_action_custom; otherwise
                    // the click just opens the activity.
                    notificationData.click_action_custom?.apply {
                        putExtra(ActionModel.ACTION_NAME, action)
                        putExtra(ActionModel.ACTION_ID, id)
                    }

                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Content is read as HTML and flattened with toString below, so markup decides which text
        // remains but not its styling; "<b>50%</b> off" shows as "50% off".
        val notificationText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(notificationData.content ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(notificationData.content ?: "")
        }

        // The channel id is the package name and its label the app's name; creating it again for
        // each notification does not change an existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(NotificationChannel(context.packageName,
                            context.applicationInfo.loadLabel(context.packageManager),
                            NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Uses the same package-name channel id created above.
        NotificationCompat.Builder(context.applicationContext, context.packageName)
                .setContentText(notificationText.toString())
                .setContentTitle(notificationData.title)
                .setSmallIcon(getSmallIcon(null))
                .setSound(getSoundUri(notificationData.soundId, context))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .apply {
                    // The small image becomes the collapsed large icon; a large image switches to
                    // big-picture style, where the small image, if any, becomes the large icon in
                    // the expanded view.
                    smallImage?.let { image ->
                        setLargeIcon(image)
                    }

                    largeImage?.let { image ->
                        setStyle(NotificationCompat.BigPictureStyle()
                                .bigPicture(image)
                                .setSummaryText(notificationData.content)
                                .setBigContentTitle(notificationData.title)
                                .also { style ->
                                    smallImage?.let { style.bigLargeIcon(smallImage) }
                                })
                    }

                    // Each button takes a fresh request code from a process-wide counter, so
                    // buttons keep their own extras within and across notifications.
                    notificationData.actions?.forEach { action ->
                        val actionPendingIntent = PendingIntent.getActivity(
                                context.applicationContext,
                                REQUEST_CODE.incrementAndGet(),
                                Intent(context.applicationContext, BaseActivity::class.java).apply {
                                    // Each button carries its whole ActionModel under
                                    // "ActionModelKey"; CLEAR_TOP closes activities above an
                                    // existing BaseActivity in the task instead of stacking a new
                                    // one on top.
                                    putExtra("ActionModelKey", action)
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                },
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        // Buttons use the icon mapped from img_id and fall back to the label "go"
                        // when the action has no name.
                        addAction(
                                NotificationCompat.Action.Builder(
                                        getSmallIcon(action.img_id),
                                        action.name ?: "go",
                                        actionPendingIntent
                                ).build()
                        )
                    }
                }
                .also {
                    // Posted under the id taken at the start, which is also the content intent's
                    // request code.
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, it.build())
                }
    }

    /**
     * A null or unknown key gives ic_notification; for example "offer" gives ic_menu_offers and
     * "coupon" gives ic_notification.
     */
    private fun getSmallIcon(icon_url: String?) = icon_url?.let { ICONS[it] } ?: ic_notification


    private fun getSoundUri(sound: String?, context: Context): Uri {
        val soundKey = sound ?: return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val soundId = SOUNDS[soundKey] ?: return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val customSound = Uri.parse("android.resource://${context.applicationContext.packageName}/$soundId")
        return customSound ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }



    /**
     * Pending saves and image downloads are not disposed here: the messaging service stops as soon
     * as onMessageReceived returns, and they still have to store the message and post the
     * notification.
     */
    override fun onDestroy() {
    }

    /**
     * Pairs the two optional bitmaps so that every case in buildImagesObservable returns the same
     * Single type.
     */
    inner class NotificationImages(val smallImage: Bitmap?, val largeImage: Bitmap?)
}
