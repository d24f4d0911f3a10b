/*
 * Type token letting Kodein bind or look up an Architecture.CustomView instance.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SecondCustomViewTypeReference : TypeReference<Architecture.CustomView>()
