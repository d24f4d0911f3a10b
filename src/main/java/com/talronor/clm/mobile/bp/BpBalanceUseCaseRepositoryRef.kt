/*
 * Kodein TypeReference that captures BpBalanceContract.BpBalanceRepository, which is resolved as
 * the first BpBalanceUseCase argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceUseCaseRepositoryRef : TypeReference<BpBalanceContract.BpBalanceRepository>()
