/*
 * A route that reuses all of BpSelectLanguageRoutes without changing anything.
 */
package com.talronor.clm.mobile.bp.select_language

object BpWalkthroughRoute : BpSelectLanguageRoutes()
