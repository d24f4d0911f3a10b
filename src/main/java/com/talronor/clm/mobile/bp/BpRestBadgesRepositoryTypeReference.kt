/*
 * Subclasses TypeReference to give Kodein a reusable type token for BpRestBadgesRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.badges.data.BpRestBadgesRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpRestBadgesRepositoryTypeReference : TypeReference<BpRestBadgesRepository>()
