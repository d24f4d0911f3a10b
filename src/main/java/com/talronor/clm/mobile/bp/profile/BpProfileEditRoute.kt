package com.talronor.clm.mobile.bp.profile

/**
 * Singleton route that the profile presenter sends when edit profile is tapped.
 */
object BpProfileEditRoute : BpProfileRoutes()
