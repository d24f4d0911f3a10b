/*
 * Type token for Architecture.CLMCallbacksHandler, resolved untagged by the communication module
 * factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationModuleCallbacksHandlerRef : TypeReference<Architecture.CLMCallbacksHandler>()
