package com.talronor.clm.mobile.bp.profile

/**
 * Singleton route that the profile presenter sends when permissions is tapped.
 */
object BpProfilePermissionRoute : BpProfileRoutes()
