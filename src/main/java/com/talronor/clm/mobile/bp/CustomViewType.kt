/*
 * Kodein type token for Architecture.CustomView, used to bind the screen for its event handler.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewType : TypeReference<Architecture.CustomView>()
