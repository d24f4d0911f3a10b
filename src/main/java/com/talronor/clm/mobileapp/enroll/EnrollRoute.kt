/*
 * Sealed, Serializable base type for the enrollment flow's destination objects.
 */
package com.talronor.clm.mobileapp.enroll

import java.io.Serializable

sealed class EnrollRoute : Serializable
