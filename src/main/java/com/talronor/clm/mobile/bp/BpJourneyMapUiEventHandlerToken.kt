/*
 * Type key for the journey map presenter's UiEventHandler lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyMapUiEventHandlerToken :
        TypeReference<Architecture.UiEventHandler>()
