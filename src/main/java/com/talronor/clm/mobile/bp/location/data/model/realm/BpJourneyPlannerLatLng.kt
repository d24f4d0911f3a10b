/*
 * Realm-stored coordinate pair behind the contract's journey-planner point, with defaults that
 * allow construction without arguments.
 */
package com.talronor.clm.mobile.bp.location.data.model.realm

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.realm.RealmObject

open class BpJourneyPlannerLatLng(
    override var latitude: Double = 0.0,
    override var longitude: Double = 0.0
) : RealmObject(),
    BpLocationDataContract.BpJourneyPlannerLatLng
