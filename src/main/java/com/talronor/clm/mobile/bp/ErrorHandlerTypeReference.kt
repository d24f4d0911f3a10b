package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Named TypeReference keeping the generic type for Kodein lookups of Architecture.ErrorHandler.
 */
internal class ErrorHandlerTypeReference :
    TypeReference<Architecture.ErrorHandler>()
