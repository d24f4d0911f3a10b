/*
 * Captures the RealmConfiguration type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import io.realm.RealmConfiguration

internal class RealmConfigurationAltBinding : TypeReference<RealmConfiguration>()
