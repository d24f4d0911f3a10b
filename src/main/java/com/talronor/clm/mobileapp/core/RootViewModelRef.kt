/*
 * Type token for resolving Architecture.RootViewModel bindings from Kodein.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class RootViewModelRef : TypeReference<Architecture.RootViewModel>()
