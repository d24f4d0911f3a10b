/*
 * Supplies a BpTransactionViewModel for a given fragment by delegating to the viewModelOf
 * extension instead of constructing it directly.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val bpTransactionViewModelBinding: BindingKodein.(Fragment) -> BpTransactionViewModel = { fragment ->
    fragment.viewModelOf(BpTransactionViewModel::class.java)
}
