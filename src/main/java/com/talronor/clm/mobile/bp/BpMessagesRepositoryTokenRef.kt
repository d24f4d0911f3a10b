/*
 * Kodein TypeReference that captures Architecture.TokenRepository for BpMessagesRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessagesRepositoryTokenRef : TypeReference<Architecture.TokenRepository>()
