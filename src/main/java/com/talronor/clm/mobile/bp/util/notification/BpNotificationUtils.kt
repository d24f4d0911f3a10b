/*
 * Builds and posts Android notifications from a BpNotificationModel. showNotification fetches the
 * system NotificationManager once and caches it in a field that all later calls share. It maps the
 * notification type to a channel model and a group model, and on Android O and later it registers
 * the channel and a channel group. It then posts the notification from createNotification. Tapping
 * the notification opens BpBaseActivity with an ActionModel extra built from the type and
 * attributes. The notification id and the PendingIntent request code both come from the current
 * time truncated to Int.
 */
package com.talronor.clm.mobile.bp.util.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.BpBaseActivity
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.notification.BpNotificationContract.BpNotificationModel
import com.talronor.clm.mobile.bp.util.notification.BpNotificationContract.BpNotificationType.GEOFENCE
import com.talronor.clm.mobile.bp.util.notification.BpNotificationContract.BpNotificationType.OFFER
import com.talronor.clm.mobile.bp.util.notification.BpNotificationContract.BpNotificationType.REWARD
import com.talronor.clm.mobileapp.communication.data.model.ActionModel

object BpNotificationUtils {

    private const val LOCAL_NOTIFICATION_OFFERS_CHANNEL_ID = "OFFERS_CHANNEL"
    private const val LOCAL_NOTIFICATION_REWARDS_CHANNEL_ID = "REWARDS_CHANNEL"
    private const val LOCAL_NOTIFICATION_GEOFENCE_CHANNEL_ID = "GEOFENCES_CHANNEL"
    private const val LOCAL_NOTIFICATION_EMPTY_CHANNEL_ID = "EMPTY_CHANNEL"
    private const val LOCAL_NOTIFICATION_GEOFENCE_GROUP_KEY = "GEOFENCE_GROUP_KEY"
    private const val REMOTE_NOTIFICATION_COMMON_GROUP_KEY = "COMMON_GROUP_KEY"
    private const val REMOTE_NOTIFICATION_EMPTY_GROUP_KEY = "EMPTY_GROUP_KEY"
    private const val REMOTE_NOTIFICATION_REWARD_GROUP_KEY = "REWARD_GROUP_KEY"
    private const val REMOTE_NOTIFICATION_OFFER_GROUP_KEY = "OFFER_GROUP_KEY"
    private const val LOCAL_NOTIFICATION_GEOFENCE_GROUP_ID = 8857
    private const val REMOTE_NOTIFICATION_REWARD_GROUP_ID = 8858
    private const val REMOTE_NOTIFICATION_OFFER_GROUP_ID = 8859
    private const val REMOTE_NOTIFICATION_EMPTY_GROUP_ID = 8860
    private const val REMOTE_NOTIFICATION_COMMON_GROUP_ID = 8861
    /**
     * This holds a resource id, not a colour value; ContextCompat.getColor turns it into an ARGB
     * int each time a channel or notification is built.
     */
    private val NOTIFICATION_COLOR = R.color.secondary_color
    private val NOTIFICATION_ICON = R.drawable.ic_notification

    const val LOCAL_NOTIFICATION_LOCATION_ACTION_KEY = "LOCATION"
    const val REMOTE_NOTIFICATION_OFFER_ACTION_KEY = "OFFER"
    const val REMOTE_NOTIFICATION_REWARD_ACTION_KEY = "REWARD"
    const val REMOTE_NOTIFICATION_EMPTY_ACTION_KEY = "EMPTY"


    /**
     * This is filled in once by createManager from the first caller's context and then reused for
     * every later notification.
     */
    private var manager: NotificationManager? = null


    fun showNotification(notificationModel: BpNotificationModel) {
        createManager(notificationModel.context)

        // The first element of the pair is the channel model and the second is the group model.
        val notificationChannelAndGroupModel = getNotificationChannelModel(notificationModel.context, notificationModel.notificationType) to
                getNotificationGroupModel(notificationModel.notificationType)

        // Channels and channel groups exist only from API 26. On older versions NotificationCompat
        // ignores the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call. Creating a channel whose id already exists does not reset
            // the importance, lights or vibration the user may have changed.
            manager?.createNotificationChannel(
                createChannels(
                    notificationChannelAndGroupModel.first.notificationChannelId,
                    notificationChannelAndGroupModel.first.notificationChannelName,
                    notificationModel.context
                )
            )
            // The group reuses the channel's id and name as its own. The channel built above does
            // not set a group, so it is not placed inside this group.
            manager?.createNotificationChannelGroup(
                NotificationChannelGroup(
                    notificationChannelAndGroupModel.first.notificationChannelId,
                    notificationChannelAndGroupModel.first.notificationChannelName
                )
            )
        }

        // The millisecond clock is truncated to its low 32 bits, so the id can be negative. Two
        // notifications posted in the same millisecond get the same id, and the second replaces
        // the first.
        manager?.notify(System.currentTimeMillis().toInt(), createNotification(notificationModel, notificationChannelAndGroupModel))
    }

    private fun createManager(context: Context) {
        // Only the first call reaches the system service; a later call with a different context
        // keeps the cached manager.
        if (manager == null) {
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    /**
     * Every branch uses the same channel name string, so only the id differs. EMPTY and any other
     * type fall through to EMPTY_CHANNEL.
     */
    private fun getNotificationChannelModel(
        context: Context,
        notificationType: BpNotificationContract.BpNotificationType
    ): BpNotificationContract.BpNotificationChannelModel =
        when (notificationType) {
            GEOFENCE -> BpNotificationContract.BpNotificationChannelModel(
                LOCAL_NOTIFICATION_GEOFENCE_CHANNEL_ID,
                context.getString(R.string.labels_notification_channel_all)
            )
            REWARD -> BpNotificationContract.BpNotificationChannelModel(
                LOCAL_NOTIFICATION_REWARDS_CHANNEL_ID,
                context.getString(R.string.labels_notification_channel_all)
            )
            OFFER -> BpNotificationContract.BpNotificationChannelModel(
                LOCAL_NOTIFICATION_OFFERS_CHANNEL_ID,
                context.getString(R.string.labels_notification_channel_all)
            )
            else -> BpNotificationContract.BpNotificationChannelModel(
                LOCAL_NOTIFICATION_EMPTY_CHANNEL_ID,
                context.getString(R.string.labels_notification_channel_all)
            )
        }

    // Every notification type goes into the common group
    private fun getNotificationGroupModel(
        notificationType: BpNotificationContract.BpNotificationType
    ): BpNotificationContract.BpNotificationGroupModel =
        BpNotificationContract.BpNotificationGroupModel(
            REMOTE_NOTIFICATION_COMMON_GROUP_KEY,
            REMOTE_NOTIFICATION_COMMON_GROUP_ID
        )

    /**
     * This is only called inside the SDK_INT >= O check in showNotification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannels(
        notificationChannelId: String,
        notificationChannelName: String,
        context: Context
    ): NotificationChannel =
        NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            lightColor = ContextCompat.getColor(context, NOTIFICATION_COLOR)
            // VISIBILITY_PUBLIC shows the full title and text on a locked screen.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

    private fun createNotificationGroup(
        notificationModel: BpNotificationModel,
        notificationChannelAndGroupModel: Pair<BpNotificationContract.BpNotificationChannelModel,
                BpNotificationContract.BpNotificationGroupModel>
    ): Notification {
        return NotificationCompat.Builder(notificationModel.context, notificationChannelAndGroupModel.first.notificationChannelId)
            .setContentTitle(notificationModel.title)
            .setContentText(notificationModel.content)
            .setSmallIcon(NOTIFICATION_ICON)
            .setGroup(notificationChannelAndGroupModel.second.notificationGroupKey)
            .setGroupSummary(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColor(ContextCompat.getColor(notificationModel.context, NOTIFICATION_COLOR))
            .setAutoCancel(true)
            .setBadgeIconType(NOTIFICATION_ICON).build()
    }

    private fun createNotification(
        notificationModel: BpNotificationModel,
        notificationChannelAndGroupModel: Pair<BpNotificationContract.BpNotificationChannelModel,
                BpNotificationContract.BpNotificationGroupModel>
    ): Notification {
        // Only the channel half of the pair is read here. The collapsed view shows content, and
        // the expanded BigTextStyle view shows body. Auto-cancel removes the notification once it
        // is tapped.
        return NotificationCompat.Builder(notificationModel.context, notificationChannelAndGroupModel.first.notificationChannelId)
            .setContentTitle(notificationModel.title)
            .setContentText(notificationModel.content)
            .setSmallIcon(NOTIFICATION_ICON)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColor(ContextCompat.getColor(notificationModel.context, NOTIFICATION_COLOR))
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationModel.body))
            .setBadgeIconType(NOTIFICATION_ICON)
            .setContentIntent(getPendingIntent(notificationModel)).build()
    }

    private fun getPendingIntent(notificationModel: BpNotificationModel): PendingIntent {
        // The receiver reads the extra under the literal key "ActionModelKey". CLEAR_TOP brings an
        // existing BpBaseActivity to the top instead of stacking a new one above it.
        val intent = Intent(notificationModel.context, BpBaseActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = notificationModel.context.packageName
            val actionType = getActionType(notificationModel.notificationType)
            // Matching the named arguments used in BpRemoteNotificationHandler, the fields are: id
            // = routeId, action and name both = actionType, img_id = null, and data = the offer
            // list.
            putExtra(
                "ActionModelKey",
                ActionModel(
                    notificationModel.routeId,
                    actionType,
                    actionType,
                    null,
                    prepareActionModelData(notificationModel.attributes)
                )
            )
        }
        // A time-based request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one. FLAG_IMMUTABLE
        // keeps those extras fixed after creation.
        return PendingIntent.getActivity(
            notificationModel.context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * This is the inverse of parseNotificationType in BpRemoteNotificationHandler. For example,
     * GEOFENCE maps to "LOCATION", which parses back to GEOFENCE.
     */
    private fun getActionType(notificationType: BpNotificationContract.BpNotificationType) =
        when (notificationType) {
            GEOFENCE -> LOCAL_NOTIFICATION_LOCATION_ACTION_KEY
            OFFER -> REMOTE_NOTIFICATION_OFFER_ACTION_KEY
            REWARD -> REMOTE_NOTIFICATION_REWARD_ACTION_KEY
            else -> REMOTE_NOTIFICATION_EMPTY_ACTION_KEY
        }

    @Suppress("UNCHECKED_CAST")
    private fun prepareActionModelData(attributes: List<BpNotificationContract.BpAttribute>): List<String> {
        attributes.forEach {
            if (it.name == "offerList") {
                return it.value as List<String>
            }
        }
        return emptyList()
    }

}
