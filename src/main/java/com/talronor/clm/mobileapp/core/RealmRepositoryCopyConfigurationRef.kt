/*
 * Type token for the configuration factory used by RealmRepositoryCopyProvider.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import io.realm.RealmConfiguration

internal class RealmRepositoryCopyConfigurationRef : TypeReference<RealmConfiguration>()
