/*
 * Type token for resolving Architecture.Router bindings from Kodein.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class RouterRef : TypeReference<Architecture.Router>()
