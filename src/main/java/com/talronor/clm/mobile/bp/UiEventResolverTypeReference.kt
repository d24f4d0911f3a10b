/*
 * Type token letting Kodein resolve Architecture.UiEventResolver with its type kept at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventResolverTypeReference : TypeReference<Architecture.UiEventResolver>()
