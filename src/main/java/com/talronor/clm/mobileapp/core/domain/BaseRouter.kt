/*
 * Handles back navigation through the injected Navigator and tracks whether the UI was destroyed
 * and needs routing again. previousScreen pops a fragment, or hands off to the injected
 * BackHandler when only one entry is left. uiDestroyed sets the flags that screenRecreated() reads
 * and then resets; if the destruction was not a configuration change, routeToHomeScreen runs.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

import java.io.Serializable

abstract class BaseRouter(injector: Kodein) : Architecture.Router {

    private val navigator = injector.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
    private val injector = injector
    var screenRecreated = false
    var wasConfigChange = false

    override fun uiDestroyed(isConfigChange : Boolean) {
        wasConfigChange = isConfigChange
        screenRecreated = true
    }

    override fun previousScreen() {
        // With only one fragment entry left there is nothing to pop, so the injected BackHandler
        // decides what back does.
        if (navigator.backstackEntries() == 1) {
            injector.instance<BackHandler>().onBack()
        } else {
            navigator.popBackstack()
        }
    }

    override fun wasScreenRecreated(): Boolean {
        return screenRecreated
    }

    protected fun recreateScreen() {
        // Resetting the flag first means each destruction reported by uiDestroyed triggers this at
        // most once.
        screenRecreated = false
        if(wasConfigChange == false)
            routeToHomeScreen()
    }

    protected fun screenRecreated(): Boolean {
        if (wasScreenRecreated()) {
            recreateScreen()
            return true
        }
        return false
    }

    interface BackHandler {
        fun onBack()
    }

    /**
     * Serializable, so it can be passed as a navigation argument.
     */
    data class RouteAction(val action: String?, val args: Serializable? = null) : Serializable
}
