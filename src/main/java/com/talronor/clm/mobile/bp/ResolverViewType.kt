/*
 * Type token for Architecture.CustomView, used as the event resolver's factory argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ResolverViewType : TypeReference<Architecture.CustomView>()
