/*
 * Converts dates between ISO-style strings, the locale's short formats and fixed day-month-year
 * patterns. Each function builds fresh formatters per call, so no formatter is shared across
 * calls. Each also wraps its work in a try: on null or unparseable input, String-returning
 * functions give an empty string and Date-returning ones give null. Parsing uses
 * SimpleDateFormat's default lenient mode.
 */
package com.talronor.clm.mobile.bp.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BpDateUtils {
    fun dateTimeFormatterString(date: String?): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            // The trailing Z is only a literal, so GMT is set explicitly to read the input as UTC.
            // The output uses the default zone, so the shown time shifts by the local offset.
            parser.timeZone = TimeZone.getTimeZone("GMT")
            val formatter =
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun dateFormatterString(date: String?): String {
        return try {
            // The input has no zone, so it is read and printed in the default time zone without
            // shifting.
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun dateFormatterDateToString(date: Date?): String {
        return try {
            val formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            // A null date throws inside format and becomes an empty string.
            formatter.format(date)
        } catch (exc: Exception) {
            ""
        }
    }

    fun changeLocalDateToYearMonthDay(date: String?): String {
        return try {
            // This reverses dateFormatterString, so the input must match the device locale's short
            // date pattern.
            val formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            parser.format(formatter.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun parseDateDayMonthYear(date: String?): Date? {
        return try {
            val parser = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            // Because parsing is lenient, out-of-range fields roll over instead of failing; for
            // example, a day of 32 moves into the following month.
            parser.parse(date)
        } catch (exc: Exception) {
            null
        }
    }

    fun parseDateYearMonthDay(date: String?): Date? {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            parser.parse(date)
        } catch (exc: Exception) {
            null
        }
    }

    fun parseDateYearMonthDayFilter(date: String?): Date? {
        return try {
            // With yy, SimpleDateFormat places the year within 80 years before and 20 years after
            // the moment the parser is created.
            val parser = SimpleDateFormat("MM-dd-yy", Locale.getDefault())
            parser.parse(date)
        } catch (exc: Exception) {
            null
        }
    }

    fun createDateDayMonthYear(date: Date): String {
        return try {
            val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            formatter.format(date)
        } catch (exc: Exception) {
            ""
        }
    }

    fun createDateYearMonthDay(date: Date): String {
        return try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter.format(date)
        } catch (exc: Exception) {
            ""
        }
    }

    fun createDateWithTimeFromString(date: String?): String {
        return try {
            // Seconds are required by the parser but dropped from the output. Trailing text such
            // as a zone suffix is ignored, because parse stops where the pattern ends.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun changeYearMonthDayToDayMonthYear(date: String?): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun changeDayMonthYearToYearMonthDay(date: String?): String {
        return try {
            val parser = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun changeDayMonthYear(date: String?): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun getDay(date: String?): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // dd zero-pads, so a day of 5 comes out as 05; getMonth likewise returns two digits.
            val formatter = SimpleDateFormat("dd", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun getMonth(date: String?): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatter = SimpleDateFormat("MM", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }

    fun getYear(date: String?): String {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatter = SimpleDateFormat("yyyy", Locale.getDefault())
            formatter.format(parser.parse(date))
        } catch (exc: Exception) {
            ""
        }
    }
}
