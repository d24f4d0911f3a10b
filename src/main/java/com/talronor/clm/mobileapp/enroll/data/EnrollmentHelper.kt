/*
 * Mutable record of a field id, its value and an optional parent group.
 */
package com.talronor.clm.mobileapp.enroll.data

class EnrollmentHelper(var id: String,
                       var value: String = "",
                       var parent: String? = ""
                       )
