/*
 * Kodein type token that keeps CLMResourcesResolver available as a runtime type for lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

internal class HelpArticleResourcesResolverType : TypeReference<CLMResourcesResolver>()
