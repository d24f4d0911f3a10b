/*
 * Singleton BpPermissionRoutes value for the biometric permission destination.
 */
package com.talronor.clm.mobile.bp.profile

object BpBiometricPermissionRoute : BpPermissionRoutes()
