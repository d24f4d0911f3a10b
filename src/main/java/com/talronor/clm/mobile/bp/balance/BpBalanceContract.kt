/*
 * Declares the balance feature's contract: a repository that refreshes balances and exposes the
 * stored balances as observable streams, and a use case that offers only the refresh and the
 * wrapper stream. Constants name the main point type and the main points entry.
 */
package com.talronor.clm.mobile.bp.balance

import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable

interface BpBalanceContract {
    companion object {
        const val BALANCE_MAIN_POINT_TYPE = "MAIN"
        const val BALANCE_MAIN_POINT_BP = "BP-Points"
    }

    interface BpBalanceRepository : Architecture.Repository {
        /**
         * Completes without a value; callers read the refreshed data through the get streams
         * rather than from this call.
         */
        fun updateBalances(): Completable
        fun getPointsBalances(): Observable<List<BpBalanceDataContract.BpBalance>>
        fun getHouseholdBalances(): Observable<List<BpBalanceDataContract.BpAccountPointBalance>>
        fun getBalances(): Observable<ClmOptional<BpBalanceDataContract.BpBalanceWrapper>>
    }

    interface BpBalanceUseCase : Architecture.UseCase {
        fun updateBalances(): Completable
        fun getBalances(): Observable<ClmOptional<BpBalanceDataContract.BpBalanceWrapper>>
    }
}
