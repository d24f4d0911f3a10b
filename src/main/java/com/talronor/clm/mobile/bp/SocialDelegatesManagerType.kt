/*
 * Kodein type token for the SocialContract.SocialDelegatesManager interface, the first argument to
 * BpSocialUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

internal class SocialDelegatesManagerType : TypeReference<SocialContract.SocialDelegatesManager>()
