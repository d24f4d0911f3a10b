/*
 * Type token for the UiEventResolver that a factory taking a CustomView produces.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferDetailsPresenterFactoryUiEventResolverRef : TypeReference<Architecture.UiEventResolver>()
