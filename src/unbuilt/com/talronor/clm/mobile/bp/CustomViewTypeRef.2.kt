/*
 * Kodein type token for Architecture.CustomView, used as a factory argument type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeRef : TypeReference<Architecture.CustomView>()
