/*
 * Type token for UiEventResolver, used together with a tag to fetch the resolver bound under
 * MockUiEventResolver.TAG.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.github.salomonbrys.kodein.TypeReference

internal class TaggedUiEventResolverToken: TypeReference<UiEventResolver>()
