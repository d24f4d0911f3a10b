package com.talronor.clm.mobileapp.member.data

/* Class is using as data type to set up views on MyAccount's profile page*/

data class MyAccountDetailsRecordData(
    val tag: MyAccoundDetailsRecordTag? = null,
    var imageRes: Int? = 0,
    var label: String? = "",
    var labelAdd: String? = "",
    var value: String? = "",
    var recordType: MyAccountRecordType? = null
)
