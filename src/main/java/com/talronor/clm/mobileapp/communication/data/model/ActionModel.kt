/*
 * Holds one action decoded by Moshi from the JSON keys named in each @Json annotation, and makes
 * it Parcelable so it can travel in an Android Intent or Bundle. The companion object holds string
 * constants and the CREATOR that rebuilds an instance from a Parcel.
 */
package com.talronor.clm.mobileapp.communication.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ActionModel (

    @Json(name = "id")
    var id : String?,
    @Json(name = "action")
    var action: String?,
    @Json(name = "name")
    var name : String?,
    @Json(name = "img_id")
    var img_id: String?,

    @Json(name = "data")
    var data: List<String>?
) : Parcelable {
    companion object {
        val ACTION_NAME = "action"
        val ACTION_ID = "id"

        const val ACTION_MODEL_KEY = "ActionModelKey"
        const val UNCOMPLETED_DATA_ACTION = "UNCOMPLETED_DATA"
        val ACTION_OFFERS = "MOBILE_ACTION_OFFERS"
        val ACTION_OFFER_DETAILS = "MOBILE_ACTION_OFFER_DETAILS"
        val ACTION_REWARDS = "MOBILE_ACTION_REWARDS"
        val ACTION_NAVIGATE = "MOBILE_ACTION_NAVIGATE"

        @JvmField
        val CREATOR: Parcelable.Creator<ActionModel> = object : Parcelable.Creator<ActionModel> {
            // Reads the five fields in the same order writeToParcel writes them, so swapping
            // either order would put values into the wrong properties.
            override fun createFromParcel(source: Parcel): ActionModel {
                return ActionModel(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ActionModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(action)
        dest.writeString(name)
        dest.writeString(img_id)
        // A null data list is written as null and createStringArrayList returns null for it, so
        // null survives the round trip.
        dest.writeStringList(data)
    }

}
