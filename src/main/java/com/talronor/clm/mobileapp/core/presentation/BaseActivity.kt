/*
 * Host activity that wires injected collaborators to the Android lifecycle and forwards system
 * events to them. onCreate pulls the callbacks handler, communication module, shortcut handler and
 * a presenter from the injector, then sets up communication, publishes launcher shortcuts and
 * applies window flags. Later callbacks route back presses to the presenter, and results,
 * permission answers and incoming intents to clmCallbacksHandler. Back handling is split:
 * onBackPressed hands off to the presenter, while onBack either finishes the activity or falls
 * through to the default behaviour.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.BuildConfig
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

open class BaseActivity: AppCompatActivity(), BaseRouter.BackHandler {
    lateinit var clmCallbacksHandler: Architecture.CLMCallbacksHandler
    lateinit var communicationModule: CommunicationModule
    lateinit var shortcutHandler: ShortcutsHandler
    lateinit var presenter: Architecture.RootPresenter

    private companion object {
        // Resets with the process, so a restore into a fresh process sets communication up again.
        var communicationInitialised = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        clmCallbacksHandler = application.injector().instance()
        communicationModule = application.injector().instance()
        shortcutHandler = application.injector().instance()
        // The injector receives this activity as the argument when it builds the presenter.
        presenter = application.injector().with(this as FragmentActivity).instance()

        // Only BasePresenter instances are registered as lifecycle observers and subscribed
        // through observe; onDestroy removes the observer again.
        if (presenter is BasePresenter<*, *>) {
            lifecycle.addObserver(presenter as LifecycleObserver)
            (presenter as BasePresenter<*, *>).observe(this)
        }

        // Communication setup runs on a fresh start or when this process has not set it up yet;
        // after a configuration change in the same process it is skipped.
        if (savedInstanceState == null || !communicationInitialised) {
            communicationModule.init(applicationContext)
            communicationInitialised = true
        }
        // Runs after super.onCreate has restored any saved fragments, so the presenter hears of an
        // empty stack on a fresh start but not when a restored stack already has entries.
        if (supportFragmentManager.backStackEntryCount == 0) presenter.onEmptyBackstack()
        prepareShortcutsData()
        // Lets content lay out behind the system bars while keeping stable insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Block screenshots and screen recording in release builds
        if (BuildConfig.BUILD_TYPE == "release") window.setFlags(FLAG_SECURE, FLAG_SECURE)
    }

    private fun prepareShortcutsData() {
        // Shortcuts need API 25 (N_MR1); on older devices the shortcut handler is neither
        // initialised nor added to clmCallbacksHandler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutHandler.init(this)
            clmCallbacksHandler.addCallback(shortcutHandler)
            val shortcuts: List<ShortcutData> = injector().instance()
            // An empty list skips publishing, so any dynamic shortcuts set earlier stay as they
            // were.
            if (shortcuts.isNotEmpty()) generateShortcuts(shortcuts)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun generateShortcuts(shortcuts: List<ShortcutData>) {
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val shortcutInfoList: MutableList<ShortcutInfo> = mutableListOf()
        // Each shortcut reopens this activity with its appName as the action and its destination
        // under the ShortcutKey extra; the destination also serves as the shortcut id.
        shortcuts.forEach { shortcut ->
            val intent = Intent(this, BaseActivity::class.java)
            intent.action = shortcut.appName
            intent.putExtra("ShortcutKey", shortcut.shortcutDestination)
            val shortcutInfo = ShortcutInfo.Builder(this, shortcut.shortcutDestination)
                    .setShortLabel(shortcut.label)
                    .setLongLabel(shortcut.label)
                    .setIcon(Icon.createWithResource(this, shortcut.iconId))
                    .setIntent(intent)
                    .build()
            shortcutInfoList.add(shortcutInfo)
        }
        // Replaces the whole dynamic shortcut set with this list.
        shortcutManager.setDynamicShortcuts(shortcutInfoList)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that onResume, which runs next, handles it instead of the
        // launch intent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // When the handler reports the intent as consumed, it is cleared so a later resume does
        // not handle it again.
        intent?.let { if (clmCallbacksHandler.onNewIntent(it)) setIntent(null) }
    }

    override fun onDestroy() {
        (presenter as? LifecycleObserver)?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The default back behaviour is not invoked here; it is reached only through onBack.
        presenter.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        clmCallbacksHandler.activityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        clmCallbacksHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBack() {
        // Example: with one entry the activity finishes rather than popping its last fragment;
        // with three entries, super.onBackPressed pops back to two.
        if (supportFragmentManager.backStackEntryCount == 1) finish()
        else super.onBackPressed()
    }
}
