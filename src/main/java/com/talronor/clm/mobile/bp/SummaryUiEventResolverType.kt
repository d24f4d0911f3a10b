package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same type as UiEventResolverType, declared as a separate token class.
 */
class SummaryUiEventResolverType : TypeReference<Architecture.UiEventResolver>()
