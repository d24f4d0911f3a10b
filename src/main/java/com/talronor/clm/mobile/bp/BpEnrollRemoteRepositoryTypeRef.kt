/*
 * Kodein type token used to resolve the BpEnrollRemoteRepository binding from the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpEnrollRemoteRepositoryTypeRef : TypeReference<BpEnrollRemoteRepository>()
