package com.talronor.clm.mobile.bp.util.extension

import com.google.android.gms.maps.model.LatLng

/**
 * "latitude,longitude", the form the Google Maps web APIs take for an origin or destination.
 */
fun LatLng.getCoordsString(): String = "$latitude,$longitude"
