/*
 * Stateless singleton member-header route, compared by identity since it holds no data.
 */
package com.talronor.clm.mobile.bp.member

object VIRTUAL_ROUTE : MemberHeaderRoute()
