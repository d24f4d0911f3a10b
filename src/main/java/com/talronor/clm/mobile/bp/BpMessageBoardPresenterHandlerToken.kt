/*
 * Kodein type token for the UiEventHandler handed to the message board presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageBoardPresenterHandlerToken : TypeReference<Architecture.UiEventHandler>()
