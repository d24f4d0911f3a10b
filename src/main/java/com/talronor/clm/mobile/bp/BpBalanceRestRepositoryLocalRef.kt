/*
 * Kodein TypeReference that captures Architecture.LocalRepository so its binding can be looked up
 * by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceRestRepositoryLocalRef : TypeReference<Architecture.LocalRepository>()
