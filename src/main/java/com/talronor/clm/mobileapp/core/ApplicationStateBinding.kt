package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the ApplicationState type nested inside ApplicationContract.
 */
class ApplicationStateBinding : TypeReference<ApplicationContract.ApplicationState>()
