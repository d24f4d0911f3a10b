/*
 * Type token naming Fragment as the argument of the view model factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferListPresenterFactoryFragmentRef : TypeReference<Fragment>()
