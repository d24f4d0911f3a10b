/*
 * Turns an intent that carries a shortcut key into a navigation step. init takes the router from
 * the context's injector, and onNewIntent passes the key to that router.
 */
package com.talronor.clm.mobileapp.core.domain

import android.content.Context
import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.io.Serializable

open class ShortcutsHandler : Architecture.CLMCallback {

    companion object {
        const val SHORTCUT_KEY = "ShortcutKey"
    }

    protected lateinit var router: Architecture.Router

    /**
     * Must run before onNewIntent, because reading the lateinit router before it is set throws.
     */
    fun init(context: Context) {
        router = context.injector().instance()
    }

    override fun onNewIntent(intent: Intent): Boolean {
        val key = intent.getStringExtra(SHORTCUT_KEY)

        if (key != null) {
            router.nextScreen(BaseRouter.RouteAction(key) as Serializable)
            return true
        }
        return false
    }
}
