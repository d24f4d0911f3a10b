/*
 * Type token for the marketing offer view model, which is built from a Fragment argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferListPresenterFactoryViewModelRef : TypeReference<BpOffersContract.BpMarketingOfferViewModel>()
