/*
 * Kodein type key that resolves the Architecture.UiEventResolver from a view-argument factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventResolverType : TypeReference<Architecture.UiEventResolver>()
