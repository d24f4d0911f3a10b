/*
 * Type token for UiEventResolver, paired with a CustomView to reach a resolver factory bound per
 * view.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventResolverToken: TypeReference<UiEventResolver>()
