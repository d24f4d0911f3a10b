/*
 * Kodein TypeReference subclass that captures Architecture.Router as a runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class FavouritePresenterRouterTypeRef : TypeReference<Architecture.Router>()
