/*
 * Singleton route value for the registration option in BpWalkthroughRoute.
 */
package com.talronor.clm.mobile.bp.walkthrough

object  REGISTER_ROUTE:  BpWalkthroughRoute()
