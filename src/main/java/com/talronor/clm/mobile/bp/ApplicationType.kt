/*
 * Type token that lets Kodein bind and resolve the Android Application.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationType : TypeReference<Application>()
