/*
 * Type token for the CustomView argument fed to the UI event handler factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferListPresenterFactoryUiEventHandlerCustomViewRef : TypeReference<Architecture.CustomView>()
