/*
 * Kodein type token capturing Architecture.CustomView through its superclass type argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LoginCustomViewTypeReference : TypeReference<Architecture.CustomView>()
