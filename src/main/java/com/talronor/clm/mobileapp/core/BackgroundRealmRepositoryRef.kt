/*
 * Type token for the Background-tagged RealmRepository factory that takes a Context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BackgroundRealmRepositoryRef : TypeReference<RealmRepository>()
