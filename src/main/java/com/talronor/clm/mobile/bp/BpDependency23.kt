/*
 * Supplies the splash view model for a fragment, passing the string stored under OBJECT_ID in its
 * arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.splash.BpSplashViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpDependency23: Function2<BindingKodein, Fragment, BpSplashViewModel> {

  /**
   * Null arguments and a missing key both fall back to an empty string.
   */
  override fun invoke(kodein: BindingKodein, fragment: Fragment): BpSplashViewModel
  = fragment.viewModelOf(BpSplashViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")

}
