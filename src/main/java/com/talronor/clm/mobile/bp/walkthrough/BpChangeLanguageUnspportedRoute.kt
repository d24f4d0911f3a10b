/*
 * Stateless singleton route, another BpWalkthroughRoute with no members of its own.
 */
package com.talronor.clm.mobile.bp.walkthrough

object BpChangeLanguageUnspportedRoute : BpWalkthroughRoute()
