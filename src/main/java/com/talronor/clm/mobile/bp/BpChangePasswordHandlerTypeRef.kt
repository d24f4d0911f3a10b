/*
 * A Kodein type token for Architecture.UiEventHandler, used in change password handler bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpChangePasswordHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
