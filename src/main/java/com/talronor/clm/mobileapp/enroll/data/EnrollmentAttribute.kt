/*
 * Mutable code/value pair for an enrollment attribute, both defaulting to empty strings.
 */
package com.talronor.clm.mobileapp.enroll.data

open class EnrollmentAttribute {
    var code: String = ""
    var value: String = ""
}
