/*
 * Sealed, Serializable root of the profile screen's navigation targets, each one a singleton
 * object.
 */
package com.talronor.clm.mobile.bp.profile

import java.io.Serializable

sealed class BpProfileRoutes : Serializable
