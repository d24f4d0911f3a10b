/*
 * Extends TypeReference so Architecture.TokenRepository stays available at runtime as a Kodein
 * type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotRepositoryFactoryTokenRepositoryType: TypeReference<Architecture.TokenRepository>()
