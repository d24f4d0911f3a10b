/*
 * CustomView type token that keys the send-success UI event handler factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendSuccessHandlerViewTypeRef : TypeReference<Architecture.CustomView>()
