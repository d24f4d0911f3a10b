/*
 * Type token used to look up the BpLocationProvider binding from the location contract.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferListPresenterFactoryLocationProviderRef : TypeReference<BpLocationContract.BpLocationProvider>()
