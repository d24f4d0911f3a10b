/*
 * Captures ApplicationContract.ApplicationState as a runtime type token for Kodein lookups and
 * injection.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationStateTypeRef : TypeReference<ApplicationContract.ApplicationState>()
