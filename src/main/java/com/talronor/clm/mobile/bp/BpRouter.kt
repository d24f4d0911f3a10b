package com.talronor.clm.mobile.bp

/**
 * Screens reachable before sign-in; membership in this array is how init-flow screens are grouped.
 */
val INIT_SCREENS: Array<BpScreen> = arrayOf(
    EMPTY_SCREEN,
    SPLASH_SCREEN,
    REFRESH_LOGIN_SCREEN,
    SIGN_UP,
    LOGIN_SCREEN,
    ENROLL_SCREEN,
    RESET_PASSWORD_SCREEN,
    RESEND_VERIFICATION_SCREEN,
    SELECT_LANGUAGE,
    SELECT_LANGUAGE_UNSUPPORTED
)

/**
 * Screens that are bottom-menu destinations.
 */
val MENU_SCREENS: Array<BpScreen> = arrayOf(
    HOME_SCREEN,
    LOCATION_SCREEN,
    REWARD_CATALOG_SCREEN_FROM_MENU,
    MARKETINNG_OFFER_SCREEN_FROM_MENU,
    WALLET,
    MORE_MENU_SCREEN
)
