/*
 * Subclassing captures the full generic view model type for Kodein lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ViewModelTypeReference : TypeReference<Architecture.ViewModel<Any>>()
