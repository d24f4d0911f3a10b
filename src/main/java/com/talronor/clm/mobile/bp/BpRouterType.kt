/*
 * Wraps BpRouter in a Kodein TypeReference, a type token for binding or lookup.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterType : TypeReference<BpRouter>()
