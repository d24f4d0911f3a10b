/*
 * A Kodein type token for Architecture.UiEventResolver, used in change password resolver bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpChangePasswordResolverTypeRef : TypeReference<Architecture.UiEventResolver>()
