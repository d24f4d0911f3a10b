/*
 * Singleton route that the profile presenter sends when change password is tapped.
 */
package com.talronor.clm.mobile.bp.profile

object BpProfileChangePasswordRoute : BpProfileRoutes()
