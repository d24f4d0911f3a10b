/*
 * Defines read-only shapes for a partner and its attributes, which storage classes implement so
 * that callers can read partner data without depending on the storage type.
 */
package com.talronor.clm.mobile.bp.partner.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute

interface BpPartnerDataContract {
    interface BpPartner {

        companion object {
            const val PARTNER_FIELD = "partner"
            const val PARTNER_CODE_FIELD = "code"
        }

        val name: String
        val logoSflId: String
        /**
         * This is the only nullable property, so implementations may leave it unset.
         */
        val pinSflId: String?
        val type: String
        val typeName: String
        val status: String
        val statusName: String
        val code: String
        val termsAndConditionsUrl: String
    }
    interface BpPartnerAttribute: Attribute
}
