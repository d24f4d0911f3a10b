package com.talronor.clm.mobile.bp.profile

/**
 * Singleton route that the profile presenter sends when privacy permissions is tapped.
 */
object BpProfilePrivacyPermissionRoute : BpProfileRoutes()
