/*
 * Kodein type token for resolving the Retrofit-created REST partner repository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.partner.data.BpRestPartnerRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpRestPartnerRepositoryType: TypeReference<BpRestPartnerRepository>()
