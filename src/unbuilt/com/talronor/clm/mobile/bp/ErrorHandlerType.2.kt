/*
 * Public Kodein type key for ErrorHandler, used by the no-context provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
