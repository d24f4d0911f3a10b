/*
 * Router type token resolved untagged by the splash presenter factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSplashPresenterRouterRef : TypeReference<Architecture.Router>()
