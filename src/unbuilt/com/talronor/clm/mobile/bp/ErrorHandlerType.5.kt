/*
 * Kodein type token for resolving the Architecture.ErrorHandler binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerType: TypeReference<Architecture.ErrorHandler>()
