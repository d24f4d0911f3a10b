/*
 * Singleton route value for the login option in BpWalkthroughRoute.
 */
package com.talronor.clm.mobile.bp.walkthrough

object LOGIN_ROUTE:  BpWalkthroughRoute()
