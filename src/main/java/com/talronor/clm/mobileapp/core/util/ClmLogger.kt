package com.talronor.clm.mobileapp.core.util

import com.orhanobut.logger.Logger

/**
 * App-wide logging through orhanobut Logger; what is printed is decided by the log adapters that
 * BaseApplication registers.
 */
class ClmLogger {
    companion object {
        fun log(message: String) {
            Logger.d(message)
        }

        /**
         * The text should be a JSON object or array; JsonLogger checks this before calling.
         */
        fun logJson(json: String) {
            Logger.json(json)
        }
    }
}
