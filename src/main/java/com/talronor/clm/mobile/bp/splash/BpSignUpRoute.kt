/*
 * Navigation target the splash presenter picks when the walkthrough preference is non-blank.
 */
package com.talronor.clm.mobile.bp.splash

object BpSignUpRoute : BpSplashScreenRoutes()
