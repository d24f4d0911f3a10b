/*
 * Turns an incoming Firebase RemoteMessage into a posted notification. It decodes the JSON string
 * under the data key "data" into a NotificationModel with Moshi, converts that into a
 * BpNotificationModel, and passes it to BpNotificationUtils.showNotification. No notification is
 * shown if the data map is empty, the "data" entry is missing, or its JSON fails to parse. Only
 * the first action in the model decides the route id and the notification type.
 */
package com.talronor.clm.mobile.bp.util.notification

import android.content.Context
import com.talronor.clm.mobile.bp.util.extension.fromHtml
import com.talronor.clm.mobile.bp.util.notification.BpNotificationContract.BpNotificationModel
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.communication.data.model.NotificationModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

class BpRemoteNotificationHandler : CommunicationContract.RemoteNotificationHandler {

    private val TAG = BpRemoteNotificationHandler::class.java.simpleName

    override fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context) {

        // Messages carrying only a notification payload and no data map are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            ClmLogger.log("Firebase message data payload: $remoteMessage")
            // A null parse result skips the notification.
            parseNotificationData(remoteMessage)?.let {
                BpNotificationUtils.showNotification(parseCoreNotificationModelToQEightNotificationModel(it, context))
            }
        }

    }

    private fun parseNotificationData(remoteMessage: RemoteMessage): NotificationModel? {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<NotificationModel> = moshi.adapter(NotificationModel::class.java)
        // The payload is itself a JSON string stored under the "data" key of the message's data
        // map.
        val payload = remoteMessage.data["data"]
        var notificationModel: NotificationModel? = null
        if (payload != null) {
            try {
                // fromJson also returns null when the payload is the JSON literal null.
                notificationModel = adapter.fromJson(payload)
            } catch (ioException: IOException) {
                //if adapter is unable to parse payload it return null
            } catch (dataException: JsonDataException) {
                //if payload fields do not match the model it return null
            }
        }
        return notificationModel
    }

    private fun parseCoreNotificationModelToQEightNotificationModel(
        model: NotificationModel,
        context: Context
    ): BpNotificationModel {
        val actionModel = getActionModel(model.actions)
        // Both content and body come from the same converted content. A null title becomes an
        // empty string. Attributes are always empty, so the ActionModel data list built later is
        // empty.
        return BpNotificationModel(
            context = context,
            routeId = actionModel?.id.orEmpty(),
            title = model.title.orEmpty(),
            content = prepareBody(model.content),
            body = prepareBody(model.content),
            notificationType = parseNotificationType(actionModel?.action.orEmpty()),
            attributes = emptyList()
        )
    }

    /**
     * Matching is exact and case-sensitive. Any other string, including the empty string produced
     * when there is no action, gives EMPTY.
     */
    private fun parseNotificationType(action: String) =
        when (action) {
            "OFFER" -> BpNotificationContract.BpNotificationType.OFFER
            "LOCATION" -> BpNotificationContract.BpNotificationType.GEOFENCE
            "REWARD" -> BpNotificationContract.BpNotificationType.REWARD
            else -> BpNotificationContract.BpNotificationType.EMPTY
        }


    private fun prepareBody(content: String?) =
        content?.fromHtml(0) ?: ""

    /**
     * This returns a copy of the first action with its data replaced by an empty list. A null or
     * empty list returns null, which leads to routeId "" and type EMPTY.
     */
    private fun getActionModel(actions: List<ActionModel>?) =
        actions?.let {
            if (it.isNotEmpty()) {
                ActionModel(
                    id = it[0].id,
                    action = it[0].action,
                    name = it[0].name,
                    img_id = it[0].img_id,
                    data = emptyList()
                )
            } else
                null
        }

    /**
     * The handler keeps no state of its own; the cached NotificationManager lives in
     * BpNotificationUtils.
     */
    override fun onDestroy() {
        //do nothing
    }

}
