/*
 * Type token for the UiEventHandler factory binding that the confirmation provider resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationChangePasswordUiEventHandlerType :
    TypeReference<Architecture.UiEventHandler>()
