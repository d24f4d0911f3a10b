/*
 * Type token that lets Kodein bind or retrieve Architecture.CustomView at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewHandlerTypeRef : TypeReference<Architecture.CustomView>()
