/*
 * Subclass of Kodein's TypeReference that keeps the Application generic type for binding lookups.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationTypeRef : TypeReference<Application>()
