/*
 * A single shared route value that names the enroll destination among the login routes.
 */
package com.talronor.clm.mobileapp.login.presentation

object ENROLL_ROUTE : LoginRoutes()
