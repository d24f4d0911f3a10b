/*
 * Mutable code-value string pair for one attribute entry.
 */
package com.talronor.clm.mobileapp.enroll.data

interface CLMSendAttributes {

    var code: String

    var value: String
}
