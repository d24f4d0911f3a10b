/*
 * Realm-persisted dictionary entry, a code and value in a domain with an optional image id, whose
 * key combines code and domain.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Dictionary(override var code: String = "",
                      override var domain: String? = "",
                      override var value: String = "",
                      override var imageId: Long? = null) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.Dictionary {

    /**
     * Set once at construction, so code "A" and domain "x" give "A-x", a null domain gives
     * "A-null", and later edits to code leave id unchanged.
     */
    @PrimaryKey
    override var id: String = "$code-$domain"
}
