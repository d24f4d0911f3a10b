/*
 * Kodein provider that builds a BaseNavigator for BpScreen, starting at EMPTY_SCREEN and taking
 * the ActivityWrapper resolved from the same container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.BaseNavigator
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BaseNavigatorBinding : Function1<NoArgBindingKodein, BaseNavigator<BpScreen>> {
    override fun invoke(receiver: NoArgBindingKodein): BaseNavigator<BpScreen> {
        return BaseNavigator(EMPTY_SCREEN, receiver.kodein.Instance(ActivityWrapperTypeRef()))
    }
}
