package com.talronor.clm.mobileapp.core.util

import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This date written with [pattern] in the default locale.
 */
@Suppress("FunctionName")
fun Date.ToFormat(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Midnight (local time) of the day of an ISO 8601 date as the server sends it, in milliseconds;
 * 0 for a missing or unreadable date. Transactions of one day share this key.
 */
fun setTimeToMidnight(date: String?): Long {
    if (date.isNullOrBlank()) return 0L
    return try {
        // Joda reads the text's own zone, then the day is cut in the device's zone. So
        // "2021-07-03T23:30:00-05:00" falls on 4 July for a device at UTC+2.
        DateTime(date).toDate().setTimeToMidnight()
    } catch (e: IllegalArgumentException) {
        0L
    }
}

/**
 * Midnight (local time) of this date's day, in milliseconds.
 */
fun Date.setTimeToMidnight(): Long = Calendar.getInstance().apply {
    // Calendar.getInstance uses the device's time zone, which decides where the day starts.
    time = this@setTimeToMidnight
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
