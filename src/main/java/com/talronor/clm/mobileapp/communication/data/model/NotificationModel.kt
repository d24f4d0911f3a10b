/*
 * Holds one notification decoded by Moshi from the JSON keys named in each @Json annotation: title
 * and content, sound and icon ids, image URLs, a custom click action, and a list of further
 * ActionModel actions.
 */
package com.talronor.clm.mobileapp.communication.data.model

import com.squareup.moshi.Json

class NotificationModel(

    @Json(name = "id")
    var id : Long = 1,
    @Json(name = "title")
    var title: String?,
    @Json(name = "content")
    var content: String?,
    @Json(name = "soundId")
    var soundId: String?,
    @Json(name = "small_icon_id")
    var small_icon_id: String?,
    @Json(name = "small_image_url")
    var small_image_url: String?,
    @Json(name = "large_image_url")
    var large_image_url: String?,
    @Json(name = "click_action_custom")
    var click_action_custom: ActionModel?,
    @Json(name = "actions")
    var actions: List<ActionModel>?
)
