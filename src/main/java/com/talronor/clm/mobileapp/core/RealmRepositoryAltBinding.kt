/*
 * Captures the RealmRepository type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.TypeReference

internal class RealmRepositoryAltBinding : TypeReference<RealmRepository>()
