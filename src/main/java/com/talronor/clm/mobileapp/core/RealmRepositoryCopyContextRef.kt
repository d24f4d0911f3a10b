/*
 * Type token for the Context handed to RealmRepositoryCopyProvider's configuration factory.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class RealmRepositoryCopyContextRef : TypeReference<Context>()
