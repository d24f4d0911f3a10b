/*
 * Type token that lets Kodein bind and resolve Architecture.UiEventResolver.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventResolverType : TypeReference<Architecture.UiEventResolver>()
