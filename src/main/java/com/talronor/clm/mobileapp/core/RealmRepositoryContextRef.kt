/*
 * Type token for the Context argument of RealmRepositoryProvider's configuration factory.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class RealmRepositoryContextRef : TypeReference<Context>()
