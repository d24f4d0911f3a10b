/*
 * Captures Architecture.LocalRepository as a Kodein type token by extending TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotRepositoryFactoryLocalRepositoryType: TypeReference<Architecture.LocalRepository>()
