/*
 * Application base that builds the Kodein container from coreDependency, installs a logger
 * adapter, initialises Realm and keeps the shared ActivityWrapper pointing at the current
 * BaseActivity. The lifecycle callbacks set the wrapper when an activity is created and when it
 * starts. They clear it only when the destroyed activity is the one it holds, so an older
 * activity's destruction does not wipe a newer one.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmActivityLifecycleCallbacks
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.coreDependency
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import io.realm.Realm

open class BaseApplication : Application() {
    /**
     * Open so subclasses can replace the container; the lifecycle callbacks read it on every
     * event.
     */
    open var kodein: Kodein = Kodein { import(coreDependency) }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("CLM")
            .methodCount(7)
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Returns false for every priority, so nothing is printed through this adapter.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        registerActivityLifecycleCallbacks(object : ClmActivityLifecycleCallbacks {
            override fun onActivityCreated(p0: Activity, p1: Bundle?) {
                if (p0 is BaseActivity) kodein.instance<ActivityWrapper>().activity = p0
            }

            override fun onActivityStarted(p0: Activity) {
                if (p0 is BaseActivity) kodein.instance<ActivityWrapper>().activity = p0
            }

            override fun onActivityDestroyed(p0: Activity) {
                val activityWrapper = kodein.instance<ActivityWrapper>()
                if (activityWrapper.activity == p0) activityWrapper.activity = null
            }
        })
    }
}
