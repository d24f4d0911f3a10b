/*
 * Kodein factory that ignores its binding context and returns a BpMessageBoardViewModel obtained
 * through viewModelOf on the supplied fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.communication.presentation.BpMessageBoardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BpMessageBoardViewModelProvider = { _: BindingKodein, fragmentInstance: Fragment ->
    fragmentInstance.viewModelOf(BpMessageBoardViewModel::class.java)
}
