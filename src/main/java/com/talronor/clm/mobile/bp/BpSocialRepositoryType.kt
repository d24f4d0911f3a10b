/*
 * Kodein type token for the BpSocialContract.BpSocialRepository interface, requested by the social
 * use case binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpSocialRepositoryType : TypeReference<BpSocialContract.BpSocialRepository>()
