/*
 * A named subclass captures the full generic Navigator type, which erasure would otherwise drop.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferDetailsPresenterFactoryNavigatorRef :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
