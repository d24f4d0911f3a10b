/*
 * Type token for resolving the UiEventResolver from a custom-view factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventResolverTypeRef : TypeReference<Architecture.UiEventResolver>()
