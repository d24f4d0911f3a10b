/*
 * Mutable CLMAddress whose email starts empty until a caller sets it.
 */
package com.talronor.clm.mobileapp.enroll.data

class Address : CLMAddress {
    override var email = ""
}
