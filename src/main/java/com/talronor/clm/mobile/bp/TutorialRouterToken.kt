/*
 * Kodein type key for the Architecture.Router given to the tutorial presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TutorialRouterToken : TypeReference<Architecture.Router>()
