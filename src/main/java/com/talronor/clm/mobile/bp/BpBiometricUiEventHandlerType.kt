/*
 * Kodein type token that captures Architecture.UiEventHandler for bindings and lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
