/*
 * Describes an address record; most fields are mutable, while country, fax and additionalInfo are
 * read-only.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Address {
	var id: Long
	var name: String
	var street: String
	var house: String
	var city: String
	var region: String?
	var postalCode: String?
	val country: String?
	var email: String
	var phone: String?
	var mobile: String?
	val fax: String?
	var active: Boolean
	val additionalInfo: String?
}
