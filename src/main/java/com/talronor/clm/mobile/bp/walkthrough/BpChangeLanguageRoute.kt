/*
 * Singleton route object with no state of its own, extending BpWalkthroughRoute.
 */
package com.talronor.clm.mobile.bp.walkthrough

object BpChangeLanguageRoute : BpWalkthroughRoute()
