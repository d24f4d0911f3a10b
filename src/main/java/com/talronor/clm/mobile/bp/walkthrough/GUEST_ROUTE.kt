/*
 * Singleton route value for the guest option in BpWalkthroughRoute.
 */
package com.talronor.clm.mobile.bp.walkthrough

object GUEST_ROUTE : BpWalkthroughRoute()
