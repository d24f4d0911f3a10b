/*
 * Keeps a stack of navigation screens that mirrors the activity's fragment back stack, and swaps
 * one fragment per screen into R.id.root. navigate pops the current screen first if it is marked
 * WITHOUT, then calls changeFragment to build and commit the fragment transaction. After that it
 * records the new screen, clearing the stack first for CLEAR screens. Every activity access goes
 * through ActivityWrapper and null-safe calls, so with no activity attached nothing happens and
 * backstackEntries returns 0. The class also starts and restarts activities and shows dialog
 * fragments.
 */
package com.talronor.clm.mobileapp.core.domain

import android.content.Intent

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger

import java.io.Serializable
import java.util.Stack

class BaseNavigator<T : Architecture.Navigator.NavigationScreen>(initialScreen: T,
                                                                      private val activityWrapper: ActivityWrapper)
  : Architecture.Navigator<T> {

    /**
     * Starts with the initial screen, so currentScreen works before any navigation. If the stack
     * is ever emptied, peek and pop throw EmptyStackException.
     */
    private val backstack = Stack<T>()

    init {
        backstack.push(initialScreen)
    }

    override fun moveTaskToBack() {
        activityWrapper.activity?.moveTaskToBack(true)
    }

    override fun currentScreen(): T {
        return backstack.peek()
    }

    override fun navigate(to: T, argument: Serializable?) {
        try {
            // A WITHOUT screen is removed from both stacks before the next one is shown, so going
            // back skips it. Any exception here, such as an empty stack, is logged and navigation
            // goes on.
            if (currentScreen().backstackOption == BackstackOption.WITHOUT) {
                backstack.pop()
                activityWrapper.activity?.supportFragmentManager?.popBackStackImmediate()
            }
        } catch (e: Exception) {
            ClmLogger.log(e.toString())
        }

        try {
            changeFragment(to, argument)
            // The screen is pushed even when changeFragment returned early because a fragment with
            // the same tag is already added.
            if (to.backstackOption == BackstackOption.CLEAR) {
                backstack.clear()
            }
            backstack.push(to)
        } catch (e: Exception) {
            ClmLogger.log(e.toString())
        }
    }

    override fun startActivity(clazz: Class<*>, flags: Int?) {
        val intent = Intent(activityWrapper.activity?.baseContext, clazz)
        flags?.let { intent.addFlags(it) }
        activityWrapper.activity?.startActivity(intent)
    }

    /**
     * The launch intent is read before finish() so that the same intent can relaunch the activity.
     */
    override fun restart() {
        val intent = activityWrapper.activity?.intent
        val activity = activityWrapper.activity
        activity?.finish()
        if (intent != null) activity?.startActivity(intent)
    }

    override fun backstackEntries(): Int {
        return activityWrapper.activity?.supportFragmentManager?.backStackEntryCount ?: 0
    }

    /**
     * Pops the local stack at once, while the fragment pop is only scheduled, so the two stacks
     * differ until the fragment manager runs it.
     */
    override fun popBackstack() {
        backstack.pop()
        activityWrapper.activity?.supportFragmentManager?.popBackStack()
    }

    fun changeFragment(to: T, argument: Serializable?) {
        val fragmentManager = activityWrapper.activity?.supportFragmentManager

        fragmentManager?.let {
            // If a fragment for this screen and argument is already added, nothing is committed.
            val currentFragment = it.findFragmentByTag(createFragmentTag(to, argument))
            if(currentFragment != null && currentFragment.isAdded){
                return
            }
            val currentFragmentObj = BaseFragment.newInstance(layoutId = to.navigationPoint.layoutId)
            val fragmentArgs = currentFragmentObj.arguments
            if (to.navigationPoint.args != null) {
                // The !! relies on BaseFragment.newInstance always creating an arguments bundle.
                fragmentArgs!!.putSerializable(BaseFragment.ARG_KEY, to.navigationPoint.args)
            }
            if (argument != null) {
                fragmentArgs!!.putSerializable(BaseFragment.OBJECT_ID, argument)
            }
            currentFragmentObj.arguments = fragmentArgs

            // For a CLEAR screen, every fragment back stack entry is popped before the new
            // fragment replaces the current one.
            if (to.backstackOption == BackstackOption.CLEAR) it.popBackStack(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE)

            val transaction = it.beginTransaction()
            if (to.transistionOption == TransistionOption.DEFAULT) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            } else if (to.transistionOption == TransistionOption.DIALOG) {
                transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top, R.anim.fade_in, R.anim.fade_out)
            }
            // The same tag names both the back stack entry and the fragment, which is what lets
            // findFragmentByTag above find duplicates.
            transaction
                .addToBackStack(createFragmentTag(to, argument))
                .replace(R.id.root, currentFragmentObj, createFragmentTag(to, argument))
            transaction.commit()
        }
    }

    private fun createFragmentTag(to: T, argument: Serializable?): String =
        "${to.navigationPoint.layoutId}${argument?.hashCode() ?: ""}"

    override fun showCLMDialog(dialog: DialogFragment, tag: String , isFullScreen: Boolean) {
        activityWrapper.activity?.supportFragmentManager?.let {
            dialog.show(
                it.beginTransaction().setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_OPEN),
                tag
            )
        }
    }
}
