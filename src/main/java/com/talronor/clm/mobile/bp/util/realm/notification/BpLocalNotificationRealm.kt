/*
 * Persists the notification model as a Realm object, so every default-constructed instance shares
 * the primary key SINGLETON_ID. The class is open and every parameter has a default, as Realm
 * requires.
 */
package com.talronor.clm.mobile.bp.util.realm.notification

import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract.BpLocalNotification
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class BpLocalNotificationRealm(
        @PrimaryKey override var id: Long = SINGLETON_ID,
        override var counter: Int = 0,
        override var isRunning: Boolean = false,
        override var code: String = "",
        override var state: Int = 0,
        override var dateLastNotification: Date? = null
) : RealmObject(), BpLocalNotification {

}
