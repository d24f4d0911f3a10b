/*
 * Captures the AppCompatActivity type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.TypeReference

internal class AppCompatActivityBinding : TypeReference<AppCompatActivity>()
