package com.talronor.clm.mobileapp.core.util

import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP log lines go to ClmLogger; lines that look like JSON bodies are logged as JSON.
 */
class JsonLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        val trimmed = message.trim()
        // Text starting with { or [ counts as JSON even when only part of a body. Other lines are
        // logged untrimmed.
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            ClmLogger.logJson(trimmed)
        } else {
            ClmLogger.log(message)
        }
    }
}
