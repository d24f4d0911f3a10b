/*
 * Kodein type token capturing Architecture.UiEventHandler for a binding lookup or declaration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberScreenUiEventHandlerType :
    TypeReference<Architecture.UiEventHandler>()
