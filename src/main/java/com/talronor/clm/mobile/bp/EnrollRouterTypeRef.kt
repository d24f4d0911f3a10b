/*
 * Kodein type token resolving the Architecture.Router for enroll confirmation.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class EnrollRouterTypeRef : TypeReference<Architecture.Router>()
