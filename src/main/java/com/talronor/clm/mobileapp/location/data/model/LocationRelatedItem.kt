/*
 * Mutable item tied to a location; end date and image id may be null.
 */
package com.talronor.clm.mobileapp.location.data.model

interface LocationRelatedItem {
	var code: String
	var title: String
	var type: String
	var endDate: String?
	var smallImageId: String?
}
