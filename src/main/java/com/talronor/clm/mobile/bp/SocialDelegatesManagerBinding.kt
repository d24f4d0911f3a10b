/*
 * Kodein provider that creates a SocialDelegatesManager and registers two SocialDelegate
 * instances: first the one tagged FacebookSocialDelegate.DOMAIN, then the one tagged "A". Both
 * tokens capture the same delegate type, so only the tag decides which binding each lookup
 * resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.social.SocialDelegatesManager
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SocialDelegatesManagerBinding : (NoArgBindingKodein) -> SocialDelegatesManager {
    override fun invoke(receiver: NoArgBindingKodein): SocialDelegatesManager {
        return SocialDelegatesManager().apply {
            val base = receiver as KodeinAwareBase
            base.kodein.Instance(SocialDelegateByDomain(), FacebookSocialDelegate.DOMAIN)
                    .let { registerDelegate(it) }
            base.kodein
                    .Instance(SocialDelegateByA(), "A")
                    .let { registerDelegate(it) }
        }
    }
}
