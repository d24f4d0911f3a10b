/*
 * Captures ErrorHandler as a Kodein type key by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ErrorHandler
import com.github.salomonbrys.kodein.TypeReference

internal class ErrorHandlerSingletonTypeRef: TypeReference<ErrorHandler>()
