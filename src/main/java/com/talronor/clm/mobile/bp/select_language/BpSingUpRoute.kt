/*
 * Route the presenter takes to sign-up once the walkthrough has been seen.
 */
package com.talronor.clm.mobile.bp.select_language

object BpSingUpRoute : BpSelectLanguageRoutes()
