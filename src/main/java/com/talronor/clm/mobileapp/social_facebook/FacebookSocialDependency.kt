/*
 * A Kodein module that binds the Facebook delegate as a singleton SocialDelegate tagged DOMAIN, so
 * all lookups share one instance's login state.
 */
package com.talronor.clm.mobileapp.social_facebook

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val facebookSocialDependency = Kodein.Module {
    bind<SocialContract.SocialDelegate>(FacebookSocialDelegate.DOMAIN) with singleton {
        FacebookSocialDelegate(
            instance(),
            instance()
        )
    }
}
