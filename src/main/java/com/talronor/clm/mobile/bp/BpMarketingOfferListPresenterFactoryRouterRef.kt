/*
 * Type token used to look up the Architecture.Router binding in Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferListPresenterFactoryRouterRef : TypeReference<Architecture.Router>()
