/*
 * Kodein type token for the partner repository contract interface from BpPartnerContract.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpPartnerRepositoryType: TypeReference<BpPartnerContract.BpPartnerRepository>()
