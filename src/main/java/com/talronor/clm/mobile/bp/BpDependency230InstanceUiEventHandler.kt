/*
 * Type token used to resolve Architecture.UiEventHandler from a Kodein factory binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency230InstanceUiEventHandler: TypeReference<Architecture.UiEventHandler>()
