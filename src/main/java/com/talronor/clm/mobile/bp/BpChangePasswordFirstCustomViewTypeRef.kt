/*
 * A Kodein type token for Architecture.CustomView, used for the first change password view
 * binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpChangePasswordFirstCustomViewTypeRef : TypeReference<Architecture.CustomView>()
