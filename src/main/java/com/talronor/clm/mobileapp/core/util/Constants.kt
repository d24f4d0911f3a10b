package com.talronor.clm.mobileapp.core.util

/**
 * Primary key shared by the models stored as a single row (token, login details, policy …), so
 * saving one replaces the previous one.
 */
const val SINGLETON_ID: Long = 1L
