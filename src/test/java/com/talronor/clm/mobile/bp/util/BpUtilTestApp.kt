/*
 * Gives bp's utility tests an application whose Kodein graph holds core's dependencies plus a
 * fixed BpBuildConfig. Its activity helper builds a set-up AppCompatActivity and stores it in the
 * graph's ActivityWrapper, so code that reads the current activity finds one.
 */
package com.talronor.clm.mobile.bp.util

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's core graph plus the build details bp's utilities read, with an activity attached.
 */
class BpUtilTestApp : BaseApplication() {
    override var kodein: Kodein = Kodein {
        import(coreDependency)
        bind<BpBuildConfig>() with instance(BpBuildConfig("com.talronor.clm.mobileapp.bpes", true, "debug", "bpEs"))
    }

    companion object {
        fun activity(): AppCompatActivity {
            // The cast requires the test to run with this class as its Robolectric application;
            // with any other application it throws ClassCastException.
            val app = RuntimeEnvironment.getApplication() as BpUtilTestApp
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // Assigned after setup(), so the activity has been created and resumed before code can
            // reach it through the wrapper.
            app.kodein.instance<ActivityWrapper>().activity = activity
            return activity
        }
    }
}
