/*
 * Kodein type token that captures Architecture.UiEventResolver for bindings and lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricUiEventResolverType : TypeReference<Architecture.UiEventResolver>()
