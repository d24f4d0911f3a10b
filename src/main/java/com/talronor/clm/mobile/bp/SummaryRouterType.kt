/*
 * Type token for Architecture.Router; it captures the same type as RouterType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryRouterType : TypeReference<Architecture.Router>()
