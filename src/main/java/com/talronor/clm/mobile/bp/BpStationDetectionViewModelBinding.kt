/*
 * Builds the station detection view model for a fragment by reading its routes argument and
 * handing it to viewModelOf together with the fragment and the view model class.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.talronor.clm.mobile.bp.station_detection.presentation.BpStationDetectionViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpStationDetectionViewModelBinding : (BindingKodein, Fragment) -> BpStationDetectionViewModel {
    /**
     * A Serializable of another type stored under OBJECT_ID also fails the cast below, with
     * ClassCastException.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpStationDetectionViewModel {
        // The routes argument is mandatory; a missing one fails the cast.
        val args = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as BpStationDetectionContract.BpStationDetectionRoutes

        return viewModelOf(fragment, BpStationDetectionViewModel::class.java, args)
    }
}
