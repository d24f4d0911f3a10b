/*
 * Navigation target chosen when the walkthrough preference is null or blank.
 */
package com.talronor.clm.mobile.bp.splash

object BpSplashWalkthroughRoute : BpSplashScreenRoutes()
