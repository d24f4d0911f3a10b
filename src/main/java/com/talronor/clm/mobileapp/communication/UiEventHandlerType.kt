/*
 * Type token keying the UI event handler built per custom view for the presenter.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
