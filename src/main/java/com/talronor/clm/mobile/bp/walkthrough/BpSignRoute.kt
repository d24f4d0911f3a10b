/*
 * Stateless singleton BpWalkthroughRoute, told apart from other routes only by identity.
 */
package com.talronor.clm.mobile.bp.walkthrough

object BpSignRoute : BpWalkthroughRoute()
