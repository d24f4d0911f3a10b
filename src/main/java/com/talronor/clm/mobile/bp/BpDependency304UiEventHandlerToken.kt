/*
 * Kodein type token that keeps the UiEventHandler type available at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304UiEventHandlerToken :
    TypeReference<Architecture.UiEventHandler>()
