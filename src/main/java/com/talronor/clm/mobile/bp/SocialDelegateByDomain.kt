/*
 * Kodein type token for SocialDelegate, resolved with FacebookSocialDelegate.DOMAIN as its tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

internal class SocialDelegateByDomain : TypeReference<SocialContract.SocialDelegate>()
