package com.talronor.clm.mobileapp.core.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts dates between the storage/API forms ([apiFormat], or ISO 8601 with time) and the
 * forms shown to the user: a date alone with [leadingFormatterPattern], a date and time as the
 * time followed by the date in [trailingFormatterPattern] (e.g. "14:05 03/07/2021").
 */
class ClmDateFormatter(
    val leadingFormatterPattern: String = "dd/MM/yyyy",
    val trailingFormatterPattern: String = "dd/MM/yyyy",
    val apiFormat: String = "yyyy-MM-dd",
    val apiFormatIso8601: String = "yyyy-MM-dd'T'HH:mm:ssZ"
) {

    /**
     * The patterns are read on every call, and each call builds its own SimpleDateFormat, so no
     * formatter instance is shared between threads.
     */
    private val dateFormat get() = apiFormat
    private val dateFormatIso8601 get() = apiFormatIso8601
    private val dateFormatForUi get() = leadingFormatterPattern
    private val dateTimeFormatForUi get() = "HH:mm $trailingFormatterPattern"

    /**
     * Reads a stored date: the plain date form first, then ISO 8601; null when neither fits.
     */
    fun parseDate(date: String): Date? =
        parse(date, dateFormatIso8601) ?: parse(date, dateFormat)

    /**
     * The stored (plain date) form of [date]; empty for null.
     */
    fun serializeDate(date: Date?): String = date?.let { format(it, dateFormat) } ?: ""

    fun formatDate(date: Date): String = format(date, dateFormatForUi)

    /**
     * A stored date shown to the user; unreadable input is returned unchanged.
     */
    fun parseAndFormatDate(date: String): String = parseDate(date)?.let { formatDate(it) } ?: date

    /**
     * Milliseconds since the epoch, shown as a date in the device's time zone.
     */
    fun parseAndFormatDate(timeInMillis: Long): String = formatDate(Date(timeInMillis))

    /**
     * A stored date and time shown to the user; unreadable input is returned unchanged.
     */
    fun parseAndFormatDateTime(date: String): String = parseDate(date)?.let { format(it, dateTimeFormatForUi) } ?: date

    /**
     * parse(String) accepts trailing text after a match, so the plain date pattern would also read
     * the date part of an ISO string. This is why the ISO pattern is tried first.
     */
    private fun parse(date: String, pattern: String): Date? = try {
        // With lenient parsing off, an impossible date such as 2021-02-31 fails instead of rolling
        // over into March.
        SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }.parse(date)
    } catch (e: ParseException) {
        null
    }

    private fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
