package com.talronor.clm.mobileapp.communication.data

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Stored details of one message, keyed by the message id; every parameter has a default so Realm
 * can build it through the no-argument constructor.
 */
open class MessageDetails(
        id: Long = 0,
        title: String = "",
        content: String = "",
        date: String = "",
        icon: Int = 0
) : RealmObject() {
    /**
     * The message id is the primary key, so the store holds one details row per message.
     */
    @PrimaryKey
    var id: Long = id
    var title: String = title
    var content: String = content
    var date: String = date
    var icon: Int = icon
}
