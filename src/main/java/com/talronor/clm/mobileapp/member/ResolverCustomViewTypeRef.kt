/*
 * Captures Architecture.CustomView as a Kodein type token, named for resolvers.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ResolverCustomViewTypeRef : TypeReference<Architecture.CustomView>()
