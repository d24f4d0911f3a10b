/*
 * Captures ApplicationContract.ApplicationState as a Kodein type token for type-keyed lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ApplicationStateTypeRef236: TypeReference<ApplicationContract.ApplicationState>()
