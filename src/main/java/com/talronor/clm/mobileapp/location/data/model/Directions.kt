/*
 * Holds the routes for a trip, empty when none are given.
 */
package com.talronor.clm.mobileapp.location.data.model

data class Directions(
		val routes: List<Route> = emptyList()
)
