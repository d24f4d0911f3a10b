package com.talronor.clm.mobileapp.core.util

/**
 * Date patterns used by the profile screens: [DATE_FORMAT_1] the birthday as shown,
 * [DATE_FORMAT_2] a date-time attribute as shown, [DATE_FORMAT_3] a birthday as the server sends it.
 */
enum class DateFormatType(val type: String) {
    DATE_FORMAT_1("dd/MM/yyyy"),
    DATE_FORMAT_2("dd/MM/yyyy HH:mm"),
    /**
     * This is the same pattern as ClmDateFormatter's default apiFormat.
     */
    DATE_FORMAT_3("yyyy-MM-dd")
}
