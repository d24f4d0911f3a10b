/*
 * Routes each OkHttp logging line by whether it parses as JSON. JSON bodies go to
 * ClmLogger.logJson and LogUtils.logLine. Any other line is logged to LogUtils with a "HEADER: "
 * prefix and also passed to OkHttp's default logger. Null messages are dropped.
 */
package com.talronor.clm.mobile.bp.util

import com.talronor.clm.mobileapp.core.util.ClmLogger

import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class QEightJsonLogger : HttpLoggingInterceptor.Logger{

    override fun log(message: String?) {

        if (message != null && isMessageJson(message)) {
            ClmLogger.logJson(message)
            LogUtils.logLine(message)
        }else if (message != null) {
            LogUtils.logLine("HEADER: $message")
            HttpLoggingInterceptor.Logger.DEFAULT.log(message)
        }
    }

    /**
     * Trims characters with code 32 or below from both ends, then tries a full parse as a JSON
     * object or array. A parse failure or any other first character means it is not JSON.
     */
    private fun isMessageJson(message: String): Boolean {

        try {
            val request = message

            // strip leading and trailing whitespace/control characters
            var start = 0
            var end = request.length - 1
            var isEnd = false

            // The loop first moves start past leading whitespace. Once it finds a visible
            // character, it switches to moving end back from the right.
            while (start <= end) {

                val value = request[if (!isEnd) start else end]

                if (!isEnd) {
                    if (value.toChar().code <= 32) start++
                    else isEnd = true
                } else {
                    if (value.toChar().code <= 32) end--
                    else break
                }
            }

            // For an all-whitespace message such as "   ", start ends at 3 and end at 2. The slice
            // is then empty and the result is false.
            val finalString = request.subSequence(start, end + 1)

            return when {
                finalString.toString().startsWith("{") -> {
                    JSONObject(finalString.toString())
                    true
                }

                finalString.toString().startsWith("[") -> {
                    JSONArray(finalString.toString())
                    true
                }

                else -> {
                    false
                }
            }
        } catch (e: JSONException) {
            return false
        }
    }
}
