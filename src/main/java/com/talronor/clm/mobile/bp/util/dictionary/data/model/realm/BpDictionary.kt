/*
 * Realm-stored dictionary entry whose primary key is derived from its code and domain.
 */
package com.talronor.clm.mobile.bp.util.dictionary.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpDictionary(
    override var code: String = "",
    override var domain: String? = "",
    override var value: String = "",
    override var imageId: Long? = null,
    override var sflId: String = ""
) : RealmObject(), com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary {

    /**
     * The key is built once at construction from the code and domain passed in, e.g. "A" and "X"
     * give "A-X"; later changes to either do not update it.
     */
    @PrimaryKey
    override var id: String = "${code}-${domain}"
}
