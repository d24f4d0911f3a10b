/*
 * Sealed, serializable base for login destinations; its subclasses, such as ENROLL_ROUTE, must be
 * declared in this package and module.
 */
package com.talronor.clm.mobileapp.login.presentation

import java.io.Serializable

sealed class LoginRoutes : Serializable
