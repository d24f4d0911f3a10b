/*
 * Type token that lets Kodein look up a bound AppCompatActivity.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.TypeReference

internal class ActivityApplicationActivityRef : TypeReference<AppCompatActivity>()
