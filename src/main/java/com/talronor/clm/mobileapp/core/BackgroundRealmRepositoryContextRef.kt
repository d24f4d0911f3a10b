/*
 * Type token for the Context argument of the Background-tagged repository factory.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class BackgroundRealmRepositoryContextRef : TypeReference<Context>()
