/*
 * Kodein type key that resolves the Architecture.UiEventHandler from a view-argument factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
