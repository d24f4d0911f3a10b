/*
 * Kodein no-argument provider that hands out the bp navigator, which is bound under
 * NavigatorToken, as a navigator over the general NavigationScreen type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object NavigatorFactory : Function1<NoArgBindingKodein, Architecture.Navigator<Architecture.Navigator.NavigationScreen>> {

  override fun invoke(kodein: NoArgBindingKodein): Architecture.Navigator<Architecture.Navigator.NavigationScreen> {
    // Generic arguments are erased at runtime, so this cast checks only that the object is a
    // Navigator.
    return (kodein as KodeinAwareBase).kodein.Instance(NavigatorToken()) as Architecture.Navigator<Architecture.Navigator.NavigationScreen>
  }
}
