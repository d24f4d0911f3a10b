/*
 * Type token for Architecture.CustomView, used as the event handler's factory argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class HandlerViewType : TypeReference<Architecture.CustomView>()
