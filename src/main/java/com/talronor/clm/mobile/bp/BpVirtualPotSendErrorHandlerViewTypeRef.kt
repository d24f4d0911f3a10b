/*
 * CustomView type token that keys the send-error UI event handler factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendErrorHandlerViewTypeRef : TypeReference<Architecture.CustomView>()
