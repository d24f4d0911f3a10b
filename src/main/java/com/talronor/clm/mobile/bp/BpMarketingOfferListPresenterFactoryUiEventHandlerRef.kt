/*
 * Type token for the UiEventHandler that a factory taking a CustomView returns.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferListPresenterFactoryUiEventHandlerRef : TypeReference<Architecture.UiEventHandler>()
