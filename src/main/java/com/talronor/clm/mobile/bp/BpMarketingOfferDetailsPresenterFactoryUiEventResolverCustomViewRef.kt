/*
 * Type token for the CustomView argument passed when resolving the UI event resolver factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferDetailsPresenterFactoryUiEventResolverCustomViewRef : TypeReference<Architecture.CustomView>()
