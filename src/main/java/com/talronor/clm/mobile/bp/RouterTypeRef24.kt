/*
 * Type token for Architecture.Router, used for Kodein type-keyed lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterTypeRef24: TypeReference<Architecture.Router>()
