/*
 * Type token for the untagged Router lookup in DefaultUiEventHandlerBinding.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.Router
import com.github.salomonbrys.kodein.TypeReference

internal class RouterToken: TypeReference<Router>()
