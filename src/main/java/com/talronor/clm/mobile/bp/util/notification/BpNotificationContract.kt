/*
 * Declares the value types shared by notification code: a notification type enum, group and
 * channel descriptors, and a notification model carrying a Context, route id, text fields, its
 * type and a list of name/value attributes.
 */
package com.talronor.clm.mobile.bp.util.notification

import android.content.Context

/**
 * Models shared by notification handling
 */
interface BpNotificationContract {

    enum class BpNotificationType {
        GEOFENCE,
        REWARD,
        OFFER,
        EMPTY
    }

    /**
     * When only a key is given, the group id defaults to 0.
     */
    data class BpNotificationGroupModel(
            val notificationGroupKey: String,
            val notificationGroupId: Int = 0)

    data class BpNotificationChannelModel(
            val notificationChannelId: String,
            val notificationChannelName: String)

    data class BpNotificationModel(
            val context: Context,
            val routeId: String,
            val title: String,
            val content: String,
            val body: String,
            val notificationType: BpNotificationType,
            val attributes: List<BpAttribute>
    )

    data class BpAttribute(val name: String, val value: Any)

}
