/*
 * One enrollment form record. Every field except id has a default, so a record built from an id
 * alone is a mandatory LABEL with empty text and an empty list.
 */
package com.talronor.clm.mobileapp.enroll.data

data class EnrollRecordData(
    var id: String,
    var imageRes: Int = 0,
    var label: String = "",
    var value: String = "",
    var mandatory: Boolean = true,
    var parent: String = "",
    var overrideOnClick: Boolean = false,
    val listValues: List<String>? = mutableListOf(),
    var attributeType: String = "",
    var recordType: EnrollRecordType = EnrollRecordType.LABEL
)
