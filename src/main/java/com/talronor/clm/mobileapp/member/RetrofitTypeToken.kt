/*
 * Type token for the Retrofit client that RestMemberRepositoryFactory pulls from Kodein.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class RetrofitTypeToken : TypeReference<Retrofit>()
