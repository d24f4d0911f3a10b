/*
 * Subclassing Kodein's TypeReference keeps BpOffersContract.BpMarketingOfferViewModel available as
 * a full type at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferViewModelTypeReference : TypeReference<BpOffersContract.BpMarketingOfferViewModel>()
