/*
 * Closed, serializable set of destinations the header presenter can request.
 */
package com.talronor.clm.mobileapp.member.memberheader.presentation

import java.io.Serializable

sealed class MemberHeaderRoute: Serializable {
}
