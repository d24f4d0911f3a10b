/*
 * Type token that lets Kodein bind and resolve Architecture.Router at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterTypeRef : TypeReference<Architecture.Router>()
