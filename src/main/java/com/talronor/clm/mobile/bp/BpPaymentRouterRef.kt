/*
 * Kodein type token for the Architecture.Router type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpPaymentRouterRef : TypeReference<Architecture.Router>()
