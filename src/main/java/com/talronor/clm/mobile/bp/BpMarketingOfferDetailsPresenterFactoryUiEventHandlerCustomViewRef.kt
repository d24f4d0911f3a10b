/*
 * Type token for the CustomView argument passed when resolving the UI event handler factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferDetailsPresenterFactoryUiEventHandlerCustomViewRef : TypeReference<Architecture.CustomView>()
