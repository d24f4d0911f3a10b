/*
 * A Kodein type token for Architecture.CustomView, used as the edit profile resolver's argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileResolverViewTypeRef : TypeReference<Architecture.CustomView>()
