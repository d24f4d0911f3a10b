/*
 * Kodein factory that builds a RootPresenter for a given activity, pulling four dependencies from
 * the container.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobileapp.core.presentation.RootPresenter
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object RootPresenterProvider : (BindingKodein, FragmentActivity) -> RootPresenter {
    override fun invoke(bindingKodein: BindingKodein, fragmentActivity: FragmentActivity): RootPresenter {
        // Argument order must match the RootPresenter constructor; only the second is resolved
        // with the activity as its factory argument, and the fourth is looked up by the
        // MockUiEventResolver tag.
        return RootPresenter(
            bindingKodein.instance(),
            bindingKodein.with(fragmentActivity).instance(),
            bindingKodein.instance(),
            bindingKodein.instance(MockUiEventResolver.TAG)
        )
    }
}
