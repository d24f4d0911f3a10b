package com.talronor.clm.mobile.bp.profile

/**
 * Singleton route that the profile presenter sends once the view state reports logouted.
 */
object BpProfileLogoutRoute : BpProfileRoutes()
