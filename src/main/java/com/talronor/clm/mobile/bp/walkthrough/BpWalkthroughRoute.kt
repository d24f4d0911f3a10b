/*
 * Sealed serializable base type for the walkthrough's singleton route values.
 */
package com.talronor.clm.mobile.bp.walkthrough

import java.io.Serializable

sealed class  BpWalkthroughRoute : Serializable
