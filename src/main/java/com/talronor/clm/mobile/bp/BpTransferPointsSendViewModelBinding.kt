/*
 * Creates the BpTransferPointsSendViewModel for a Fragment. It seeds the view model with the
 * Serializable stored under BaseFragment.OBJECT_ID in the fragment's arguments and passes both to
 * viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPoints
import com.talronor.clm.mobile.bp.transfer_points.send.BpTransferPointsSendViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

import java.io.Serializable

internal object BpTransferPointsSendViewModelBinding {
    /**
     * The Fragment is the argument the presenter binding supplies through With.
     */
    fun getProvider(): BindingKodein.(Fragment) -> BpTransferPointsSendViewModel {
        return { fragmentWith ->
            val bundle = fragmentWith.arguments
            // Falls back to an empty transfer when no object was passed to the fragment
            val objectToPass: Serializable = bundle?.getSerializable(BaseFragment.OBJECT_ID) ?: BpTransferPoints("", 0L)
            // When the fragment has no arguments, the bundle is null and the safe call yields
            // null, so that case also takes the fallback.
            fragmentWith.viewModelOf(BpTransferPointsSendViewModel::class.java, objectToPass)
        }
    }
}
