/*
 * Address contract that holds only a mutable email string.
 */
package com.talronor.clm.mobileapp.enroll.data

interface CLMAddress {
    var email: String
}
