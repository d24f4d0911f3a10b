/*
 * Defines twelve fixed tags in declaration order, with no fields or behaviour beyond the enum
 * itself.
 */
package com.talronor.clm.mobileapp.member.data

enum class MyAccoundDetailsRecordTag {
        CHOOSE_PICTURE,
        ADD_ADDRESS,
        CHANGE_PASSWORD,
        GENDER,
        BIRTDAY,
        CHANGE_EMAIL,
        PHONE_NUMBER,
        USERNAME,
        FULL_NAME,
        SALUTION_TYPE,
        DYNAMIC_ATTRIBUTE,
        LOGOUT
    }
