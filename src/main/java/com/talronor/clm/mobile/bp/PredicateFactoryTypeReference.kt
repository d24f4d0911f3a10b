package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

/**
 * Reusable type token for resolving PredicateFactory from the Kodein container.
 */
internal class PredicateFactoryTypeReference : TypeReference<PredicateFactory>()
