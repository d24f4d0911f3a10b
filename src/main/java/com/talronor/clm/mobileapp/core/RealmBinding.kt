/*
 * Captures the Realm type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

import io.realm.Realm

internal class RealmBinding : TypeReference<Realm>()
