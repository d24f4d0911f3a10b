/*
 * Captures the Application type as a Kodein type token for binding and retrieval.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationAltBinding : TypeReference<Application>()
