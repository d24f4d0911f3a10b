/*
 * Supplies a BpTransactionFilterViewModel for a given fragment by handing creation or lookup to
 * the viewModelOf extension instead of constructing it here.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionFilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val bpTransactionFilterViewModelBinding: BindingKodein.(Fragment) -> BpTransactionFilterViewModel = { fragment ->
    fragment.viewModelOf(BpTransactionFilterViewModel::class.java)
}
