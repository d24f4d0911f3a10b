/*
 * Kodein type token resolving the enroll screen's Architecture.UiEventHandler binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class EnrollUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
