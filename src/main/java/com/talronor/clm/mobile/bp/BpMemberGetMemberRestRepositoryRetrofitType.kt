/*
 * Type token under which the REST provider fetches the Retrofit binding.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

internal class BpMemberGetMemberRestRepositoryRetrofitType :
    TypeReference<Retrofit>()
