/*
 * Kodein TypeReference that captures BpMessagesRestRepository, the REST interface that Retrofit
 * implements.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.data.BpMessagesRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessagesRepositoryRestRef : TypeReference<BpMessagesRestRepository>()
