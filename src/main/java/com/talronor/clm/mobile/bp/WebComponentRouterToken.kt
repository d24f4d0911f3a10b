/*
 * Kodein type key for the Architecture.Router given to web component presenters.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentRouterToken : TypeReference<Architecture.Router>()
