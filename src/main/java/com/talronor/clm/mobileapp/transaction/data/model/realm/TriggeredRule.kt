/*
 * Persists one triggered rule in Realm behind the shared TriggeredRule model interface.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * The parameter defaults give Realm its required no-argument constructor.
 */
open class TriggeredRule(
        override var code: String = "",
        override var name: String = "",
        override var pointsTextVal: String = "",
        override var discount: Long = 0L
) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.TriggeredRule
