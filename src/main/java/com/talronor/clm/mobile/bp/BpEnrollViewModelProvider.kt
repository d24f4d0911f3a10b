/*
 * Kodein factory that ignores its binding context and obtains a BpEnrollViewModel through
 * viewModelOf on the supplied fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.enroll.BpEnrollViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BpEnrollViewModelProvider = { _: BindingKodein, fragmentInstance: Fragment ->
    fragmentInstance.viewModelOf(BpEnrollViewModel::class.java)
}
