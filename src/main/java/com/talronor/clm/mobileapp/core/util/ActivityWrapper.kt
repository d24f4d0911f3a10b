/*
 * Holds one replaceable, nullable AppCompatActivity reference as a mutable data class.
 */
package com.talronor.clm.mobileapp.core.util

import androidx.appcompat.app.AppCompatActivity

data class ActivityWrapper(var activity: AppCompatActivity?)
