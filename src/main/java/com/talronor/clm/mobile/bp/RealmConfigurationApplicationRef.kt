/*
 * An empty Kodein TypeReference that captures Application as a lookup key.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

internal class RealmConfigurationApplicationRef: TypeReference<Application>()
