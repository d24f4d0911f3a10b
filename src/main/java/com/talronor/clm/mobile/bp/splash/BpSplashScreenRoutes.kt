/*
 * Sealed, Serializable base type for the splash screen's navigation destinations.
 */
package com.talronor.clm.mobile.bp.splash

import java.io.Serializable

sealed class BpSplashScreenRoutes: Serializable
