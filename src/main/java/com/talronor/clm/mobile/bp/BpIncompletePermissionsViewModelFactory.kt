/*
 * Creates the incomplete-permissions view model from the permissions stored in the fragment's
 * arguments under BaseFragment.OBJECT_ID, passing the hosting activity and those permissions to
 * viewModelOf.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpIncompletePermissionsViewModelFactory : (BindingKodein, Fragment) -> BpIncompletePermissionsViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpIncompletePermissionsViewModel {
        // If the arguments or the entry are missing, null is cast to a non-null type and the call
        // throws, as it does for an entry of another type.
        val permissions = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
                as BpIncompletePermissionsContract.BpIncompletePermissions
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return viewModelOf(fragment.requireActivity(),
                BpIncompletePermissionsViewModel::class.java, permissions)
    }
}
