/*
 * Kodein type token for BpSocialRestRepository, the Retrofit interface injected into
 * BpSocialRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.social.data.BpSocialRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpSocialRestRepositoryType : TypeReference<BpSocialRestRepository>()
