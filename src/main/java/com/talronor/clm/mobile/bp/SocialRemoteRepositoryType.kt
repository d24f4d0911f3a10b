/*
 * Kodein type token for SocialRemoteRepository, which BpSocialRepository looks up without a tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class SocialRemoteRepositoryType : TypeReference<SocialRemoteRepository>()
