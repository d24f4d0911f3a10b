/*
 * Serializable base type for member-header routes; sealed, so `when` over it can be exhaustive.
 */
package com.talronor.clm.mobile.bp.member

import java.io.Serializable

sealed class MemberHeaderRoute : Serializable
