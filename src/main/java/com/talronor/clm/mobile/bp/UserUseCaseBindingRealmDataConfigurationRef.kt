/*
 * Type token resolving the RealmDataConfiguration passed to UserUseCase as realmDataConfig.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseBindingRealmDataConfigurationRef :
    TypeReference<RealmDataConfiguration>()
