/*
 * Assembles the app's Kodein dependency container from the feature modules and starts file logging
 * once the application is created. The kodein property is built at construction by walking
 * dependencies, which subclasses may override to change the module list, and hands each module to
 * applyBpDependencies. That method imports bpDependency with override rights, so its bindings can
 * replace those of earlier modules, and imports every other module normally.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.analytics.google.googleAnalyticsDependency
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.communication.communicationDependency
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.enroll.enrollDependency
import com.talronor.clm.mobileapp.fulfillment.fulfillmentDependency
import com.talronor.clm.mobileapp.location.locationDependency
import com.talronor.clm.mobileapp.login.loginDependency
import com.talronor.clm.mobileapp.media.mediaDependency
import com.talronor.clm.mobileapp.member.memberDependency
import com.talronor.clm.mobileapp.social.socialDependency
import com.talronor.clm.mobileapp.social_facebook.facebookSocialDependency
import com.talronor.clm.mobileapp.social_google.googleSocialDependency
import com.talronor.clm.mobileapp.transaction.transactionDependency
import com.github.salomonbrys.kodein.Kodein

open class BpApplication : BaseApplication() {
    /**
     * bpDependency sits last, so its overriding bindings are imported after every module whose
     * bindings they may replace.
     */
    val baseDependencies: Array<Kodein.Module> = arrayOf(
        coreDependency,
        enrollDependency,
        loginDependency,
        transactionDependency,
        memberDependency,
        fulfillmentDependency,
        mediaDependency,
        locationDependency,
        communicationDependency,
        socialDependency,
        facebookSocialDependency,
        googleSocialDependency,
        googleAnalyticsDependency,
        bpDependency,
    )

    open val dependencies: Array<Kodein.Module>
        get() = baseDependencies

    /**
     * Built during construction, after baseDependencies because it is declared above; modules are
     * imported in array order.
     */
    override var kodein: Kodein = Kodein {
        for (dependency in dependencies) {
            applyBpDependencies(this, dependency)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The log file is kept in the app's own files folder, found through this context.
        LogUtils.init(this)
    }

    // The bp module is imported with override rights over the base modules.
    protected open fun applyBpDependencies(builder: Kodein.Builder, module: Kodein.Module) {
        when (module) {
            bpDependency -> {
                builder.import(module, allowOverride = true)
            }
            else -> {
                // Without override rights, a binding that repeats one already imported makes
                // Kodein throw while the container is built.
                builder.import(module)
            }
        }
    }
}
