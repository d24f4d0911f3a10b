/*
 * A second Kodein type token for Architecture.CustomView, declared as a separate class.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LoginOtherCustomViewTypeReference : TypeReference<Architecture.CustomView>()
