/*
 * Declares the Retrofit interface for the two REST calls that updateBalances combines: the account
 * balance wrapper and the list of balance groups. Each call sends the given value as its
 * Authorization header.
 */
package com.talronor.clm.mobile.bp.balance.data

import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceGroup
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface BpBalanceRestRepository {

    @GET("b2c/me/account/balances")
    fun getBalance(@Header("Authorization") authorization: String): Single<BpBalanceWrapper>

    @GET("b2c/balance-groups")
    fun getBalanceGroups(@Header("Authorization") authorization : String): Single<List<BpBalanceGroup>>
}
