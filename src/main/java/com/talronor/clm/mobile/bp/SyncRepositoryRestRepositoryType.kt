/*
 * Kodein type token that keeps the BpSynchronizationRestRepository interface type readable at
 * runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class SyncRepositoryRestRepositoryType : TypeReference<BpSynchronizationRestRepository>()
