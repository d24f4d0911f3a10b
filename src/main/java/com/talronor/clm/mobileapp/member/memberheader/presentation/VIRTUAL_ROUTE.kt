/*
 * Singleton route requested from the router when the virtual card is pressed.
 */
package com.talronor.clm.mobileapp.member.memberheader.presentation

object VIRTUAL_ROUTE : MemberHeaderRoute() {

}
