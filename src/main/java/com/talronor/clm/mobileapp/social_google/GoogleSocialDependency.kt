/*
 * Adds a Kodein binding that supplies one shared GoogleSocialDelegate as the SocialDelegate tagged
 * GoogleSocialDelegate.DOMAIN.
 */
package com.talronor.clm.mobileapp.social_google

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val googleSocialDependency = Kodein.Module {

    bind<SocialContract.SocialDelegate>(GoogleSocialDelegate.DOMAIN) with singleton {
        // Being a singleton, it is built on first request, and its sign-in client depends on
        // whether an activity exists at that moment.
        GoogleSocialDelegate(
            clmCallbacksHandler = instance(),
            activityWrapper = instance()
        )
    }
}
