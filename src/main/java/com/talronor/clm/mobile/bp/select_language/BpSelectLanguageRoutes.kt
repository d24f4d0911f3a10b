/*
 * Sealed, serializable parent type for this screen's navigation targets.
 */
package com.talronor.clm.mobile.bp.select_language

import java.io.Serializable

sealed class BpSelectLanguageRoutes : Serializable
