/*
 * Kodein type token for the Architecture.UiEventHandler given to the send presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsSendPresenterUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
