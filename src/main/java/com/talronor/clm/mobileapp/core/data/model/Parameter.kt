/*
 * Named code and value entry where only code is writable.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Parameter {
    var code: String
    val name: String
    val value: String

    companion object {
        /**
         * Plain vals, not const, so they are read through companion getters.
         */
        val NAME = "name"
        val CUSTOMER_LOGIN_AS_EMAIL = "CUSTOMER_LOGIN_AS_EMAIL"
    }
}
