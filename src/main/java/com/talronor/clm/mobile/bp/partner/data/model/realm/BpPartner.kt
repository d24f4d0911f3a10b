package com.talronor.clm.mobile.bp.partner.data.model.realm

import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * @suppress
 */
open class BpPartner(
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var status: String = "",
    override var statusName: String = "",
    override var type: String = "",
    override var typeName: String = "",
    override var logoSflId: String = "",
    override var pinSflId: String? = null,
    override var termsAndConditionsUrl: String = "",

): RealmObject(), BpPartnerDataContract.BpPartner
