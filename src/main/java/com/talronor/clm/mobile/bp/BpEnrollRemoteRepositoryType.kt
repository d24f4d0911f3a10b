/*
 * Kodein type token for BpEnrollRemoteRepository, used to look up the untagged instance.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpEnrollRemoteRepositoryType : TypeReference<BpEnrollRemoteRepository>()
