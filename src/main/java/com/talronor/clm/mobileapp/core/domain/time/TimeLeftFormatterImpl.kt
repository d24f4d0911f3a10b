/*
 * Formats a date as Android relative date-time text at minute resolution. Dates more than 52 weeks
 * away show as absolute dates.
 */
package com.talronor.clm.mobileapp.core.domain.time

import android.content.Context
import android.text.format.DateUtils

import java.util.Date

class TimeLeftFormatterImpl : TimeLeftFormatter {
    override fun getTimeLeft(context: Context?, toDate: Date): String {
        return DateUtils.getRelativeDateTimeString(context, toDate.time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS * 52, 0).toString()
    }
}
