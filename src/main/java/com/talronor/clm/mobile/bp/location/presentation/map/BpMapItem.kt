/*
 * Wraps a location as a map cluster item whose position and title come from its address and name,
 * and which also carries a selection flag and partner image id.
 */
package com.talronor.clm.mobile.bp.location.presentation.map

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class BpMapItem(val location : BpLocationDataContract.BpLocation, var partnerImageId: String = "") : ClusterItem {

    var isSelected: Boolean = false
    /**
     * Computed once at construction, so a location without an address is placed at 0,0.
     */
    private var latLng : LatLng = location.address?.let { LatLng(it.latitude,it.longitude) } ?: LatLng(0.0,0.0)

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = location.name

    override fun getSnippet(): String = ""


}
