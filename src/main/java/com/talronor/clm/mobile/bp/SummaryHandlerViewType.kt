/*
 * Type token for Architecture.CustomView; it captures the same type as HandlerViewType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryHandlerViewType : TypeReference<Architecture.CustomView>()
