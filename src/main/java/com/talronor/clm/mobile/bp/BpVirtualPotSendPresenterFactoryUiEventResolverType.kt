/*
 * Kodein type token for Architecture.UiEventResolver, retained past erasure through TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendPresenterFactoryUiEventResolverType: TypeReference<Architecture.UiEventResolver>()
