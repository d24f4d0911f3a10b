/*
 * Kodein type key for ErrorHandler when it is looked up with a Context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ContextualErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
