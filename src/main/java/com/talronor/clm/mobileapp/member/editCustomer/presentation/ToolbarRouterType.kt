/*
 * Kodein type token for Architecture.Router, capturing the nested interface type through
 * subclassing for typed lookups.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ToolbarRouterType : TypeReference<Architecture.Router>()
