/*
 * Holds shared compile-time constants: item counts, an account type code, channel and flavor
 * identifiers, a database version, and intervals in milliseconds. They live in the companion, so
 * callers use CommonConfig.NAME without an instance.
 */
package com.talronor.clm.mobile.bp.config

open class CommonConfig {
    companion object {
        const val TIMEOUT = 20L
        const val HOME_OFFER_ITEMS_COUNT = 3
        const val HOME_REWARD_ITEMS_COUNT = 10
        const val ACCOUNT_TYPE_CODE = "ACT_2051"
        /**
         * Intervals are 1000 times seconds, e.g. 1000 * 60 * 10 = 600,000 ms, ten minutes; the L
         * suffixes make each constant a Long.
         */
        const val COUPON_INTERVAL = 1000L * 60L * 10L
        const val OFFER_INTERVAL = 1000L * 60L * 30L
        const val MEMBER_DETAILS_INTERVAL = 1000L * 60L * 2L
        const val TRANSACTION_INTERVAL = 1000L * 60L * 2L
        const val CASE_TYPE_INTERVAL = 1000L * 60L * 60L
        const val HELP_INTERVAL = 1000L * 60L * 60L
        const val REWARD_INTERVAL = 1000L * 60L * 30L
        const val PARTNER_INTERVAL = 1000L * 60L * 30L
        const val TERMS_AND_CONDITIONS_INTERVAL = 1000L * 60L * 60L
        const val PRIVACY_POLICY_INTERVAL = 1000L * 60L * 60L
        const val PAYMENT_METHOD_INTERVAL = 1000L * 60L * 10L
        /**
         * 86,400,000 ms, one day.
         */
        const val LOCATION_INTERVAL = 1000L * 60L * 60L * 24L
        const val CONFIGURATION_INTERVAL = 1000L * 60L * 60L * 24L
        /**
         * Tied to CONFIGURATION_INTERVAL, so changing that constant changes this one too.
         */
        const val WELCOME_MESSAGE_INTERVAL = CONFIGURATION_INTERVAL
        const val SURVEY_INTERVAL = 1000L * 60L * 30L
        const val DB_VERSION = 13L
        const val MOBILE_CHANNEL = "O"
        const val ALL_CHANNEL = ""
        const val FLAVOR_PT = "bpPt"
        const val FLAVOR_ES = "bpEs"
        const val GOOGLE_PAYMENTS_ENVIRONMENT = 3
    }
}
