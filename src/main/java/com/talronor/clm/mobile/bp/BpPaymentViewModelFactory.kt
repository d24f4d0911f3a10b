/*
 * Supplies the BpPaymentViewModel for a given Fragment by calling that fragment's viewModelOf
 * helper instead of constructing it; the Kodein argument is unused.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.presentation.pay.BpPaymentViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentViewModelFactory : (BindingKodein, Fragment) -> BpPaymentViewModel {
    override fun invoke(p: BindingKodein, p2: Fragment): BpPaymentViewModel {
        return p2.viewModelOf(BpPaymentViewModel::class.java)
    }
}
