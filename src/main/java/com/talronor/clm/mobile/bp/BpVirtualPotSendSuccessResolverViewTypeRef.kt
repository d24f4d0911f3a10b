/*
 * CustomView type token that keys the send-success UI event resolver factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendSuccessResolverViewTypeRef : TypeReference<Architecture.CustomView>()
