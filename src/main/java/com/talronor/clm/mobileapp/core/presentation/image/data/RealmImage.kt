/*
 * Realm-stored record keyed by a numeric id, with an integer order; open so Realm can subclass it.
 */
package com.talronor.clm.mobileapp.core.presentation.image.data

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmImage(@PrimaryKey var id: Long = 0, var order: Int = 0) : RealmObject()
