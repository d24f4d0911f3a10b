/*
 * A Kodein type token for Architecture.ErrorHandler, created by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ErrorHandlerReference : TypeReference<Architecture.ErrorHandler>()
