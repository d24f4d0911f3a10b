/*
 * Type token that lets Kodein bind and resolve Architecture.ErrorHandler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
