/*
 * A singleton route object of type LoginRoutes for resetting the password.
 */
package com.talronor.clm.mobileapp.login.presentation

object RESET_PASSWORD_ROUTE : LoginRoutes()
