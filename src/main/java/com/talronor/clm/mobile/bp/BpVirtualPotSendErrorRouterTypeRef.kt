/*
 * Router type token for the send-error presenter binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendErrorRouterTypeRef : TypeReference<Architecture.Router>()
