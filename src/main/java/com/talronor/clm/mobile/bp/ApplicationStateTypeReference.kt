package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Reusable type token for resolving ApplicationContract.ApplicationState from the Kodein
 * container.
 */
internal class ApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>()
