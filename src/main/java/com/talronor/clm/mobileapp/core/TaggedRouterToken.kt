/*
 * Router type token used by TaggedUiEventHandlerBinding, whose lookup passes no tag.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.Router
import com.github.salomonbrys.kodein.TypeReference

internal class TaggedRouterToken: TypeReference<Router>()
