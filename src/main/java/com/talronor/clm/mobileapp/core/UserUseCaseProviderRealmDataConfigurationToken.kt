/*
 * Captures RealmDataConfiguration as a Kodein type key; subclassing TypeReference preserves the
 * type argument at runtime.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseProviderRealmDataConfigurationToken : TypeReference<RealmDataConfiguration>()
