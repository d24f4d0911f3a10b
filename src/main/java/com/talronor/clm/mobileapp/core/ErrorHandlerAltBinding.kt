/*
 * Captures Architecture.ErrorHandler as a Kodein type token for binding and retrieval.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ErrorHandlerAltBinding : TypeReference<Architecture.ErrorHandler>()
