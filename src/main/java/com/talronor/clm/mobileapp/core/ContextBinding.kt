/*
 * Captures the Android Context type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class ContextBinding : TypeReference<Context>()
