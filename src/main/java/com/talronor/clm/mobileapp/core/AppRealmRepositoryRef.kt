/*
 * Type token for the untagged RealmRepository factory binding taking a Context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.TypeReference

internal class AppRealmRepositoryRef : TypeReference<RealmRepository>()
