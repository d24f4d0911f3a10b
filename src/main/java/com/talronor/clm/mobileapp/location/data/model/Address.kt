/*
 * Postal address with map coordinates, every field held as a string.
 */
package com.talronor.clm.mobileapp.location.data.model

interface Address {
	val country: String
	val city: String
	val zipCode: String
	val street: String
	val postAddress: String
	val latitude: String
	val longitude: String
}
