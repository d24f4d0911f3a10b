/*
 * Kodein type token capturing Architecture.UiEventResolver through its superclass type argument,
 * for lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LoginUiEventResolverTypeReference: TypeReference<Architecture.UiEventResolver>()
