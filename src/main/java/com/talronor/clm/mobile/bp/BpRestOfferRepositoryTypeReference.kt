/*
 * Reusable type token naming BpRestOfferRepository for container lookups, keeping the full type
 * past erasure.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpRestOfferRepositoryTypeReference : TypeReference<BpRestOfferRepository>()
