/*
 * Builds a started activity whose content is a single FrameLayout with core's root id, and drives
 * a BaseNavigator over it with two screens that both go on the back stack. An anonymous BaseRouter
 * gets its Kodein from a small graph that supplies that navigator and a counting back handler.
 * Going back once pops to the first screen; going back again, with one entry left, calls the back
 * handler instead of popping.
 */
package com.talronor.clm.mobileapp.core

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.domain.BaseNavigator
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RouterBackStackTest {

    private var backs = 0

    @Test
    fun backPopsScreensUntilTheLastOneThenAsksTheBackHandler() {
        // Sets up the application graph and its activity wrapper; the navigator and router used
        // below are built by hand.
        CoreTestGraph.app()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup(), so the AppCompat activity is created with it.
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        // Screens are looked up under core's root id, so a container with that id has to exist
        // before the first navigate.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.root })
        val home = NavigationScreen(NavigationPoint(R.layout.clm_expand_list_item), BackstackOption.WITH)
        val details = NavigationScreen(NavigationPoint(R.layout.clm_expand_list_header), BackstackOption.WITH)
        val navigator = BaseNavigator<NavigationScreen>(home, ActivityWrapper(activity))
        val router = object : BaseRouter(Kodein {
            bind<Architecture.Navigator<NavigationScreen>>() with singleton { navigator }
            bind<BaseRouter.BackHandler>() with singleton { object : BaseRouter.BackHandler { override fun onBack() { backs++ } } }
        }) {}

        navigator.navigate(home)
        navigator.navigate(details)
        // The fragment work is posted to the main looper, so the looper is idled before the back
        // stack entries are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, navigator.backstackEntries())

        router.previousScreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home, navigator.currentScreen())
        assertEquals(0, backs)

        router.previousScreen()
        assertEquals("the last screen is left to the back handler", 1, backs)
        controller.pause()
    }
}
