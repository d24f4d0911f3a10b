/*
 * Kinds of enrollment record; EnrollRecordData defaults to LABEL.
 */
package com.talronor.clm.mobileapp.enroll.data

enum class EnrollRecordType {
    ACCOUNT_DETAIL_TEXT,
    ACCOUNT_DETAIL_NUMBER,
    SWITCH,
    LABEL,
    DATA_PICKER,
    SPINNER,
    BUTTON,
    FROM_ATTRIBUTE
}
