/*
 * Type token for the UI event handler given to the send-error presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendErrorHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
