/*
 * Subclass of Kodein's TypeReference that keeps the Router generic type for binding lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class RouterTypeRef : TypeReference<Architecture.Router>()
