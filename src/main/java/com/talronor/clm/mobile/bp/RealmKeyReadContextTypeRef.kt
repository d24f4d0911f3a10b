/*
 * Kodein TypeReference subclass that captures Application as a runtime type token.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

internal class RealmKeyReadContextTypeRef : TypeReference<Application>()
