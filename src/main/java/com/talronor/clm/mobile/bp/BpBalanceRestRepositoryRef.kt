/*
 * Kodein TypeReference that captures BpBalanceRestRepository so its binding can be looked up by
 * type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.balance.data.BpBalanceRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceRestRepositoryRef : TypeReference<BpBalanceRestRepository>()
