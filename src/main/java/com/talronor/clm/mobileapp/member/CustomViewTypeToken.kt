/*
 * Type token for Architecture.CustomView, the argument key when resolving UiEventHandler.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewTypeToken : TypeReference<Architecture.CustomView>()
