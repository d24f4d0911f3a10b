/*
 * Type token for Architecture.UiEventResolver; it captures the same type as UiEventResolverType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryUiEventResolverType : TypeReference<Architecture.UiEventResolver>()
