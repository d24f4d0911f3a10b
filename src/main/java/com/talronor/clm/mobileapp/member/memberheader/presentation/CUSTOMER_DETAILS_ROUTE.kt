/*
 * Singleton route requested from the router when account details are pressed.
 */
package com.talronor.clm.mobileapp.member.memberheader.presentation

object CUSTOMER_DETAILS_ROUTE : MemberHeaderRoute() {

}
