/*
 * Type token that lets Kodein bind and resolve Architecture.UiEventHandler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
