/*
 * Singleton member-header route for the customer-details destination.
 */
package com.talronor.clm.mobile.bp.member

object CUSTOMER_DETAILS_ROUTE : MemberHeaderRoute()
