/*
 * Keeps the generic argument of Architecture.ViewModel<Any> at runtime for Kodein binding.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ViewModelBinding : TypeReference<Architecture.ViewModel<Any>>()
