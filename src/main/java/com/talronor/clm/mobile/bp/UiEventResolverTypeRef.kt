/*
 * Type token giving Kodein Architecture.UiEventResolver at runtime for binding and lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventResolverTypeRef : TypeReference<Architecture.UiEventResolver>()
