/*
 * Declares how a target date is turned into text relative to the current time.
 */
package com.talronor.clm.mobileapp.core.domain.time

import android.content.Context

import java.util.Date

interface TimeLeftFormatter {
    fun getTimeLeft(context: Context?, toDate: Date): String
}
