/*
 * Declares the Retrofit endpoints, each returning a Single of realm model objects for one
 * parameter code, one dictionary code or the full attribute list.
 */
package com.talronor.clm.mobileapp.core.data.synchronize

import com.talronor.clm.mobileapp.core.data.model.realm.Attribute
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary
import com.talronor.clm.mobileapp.core.data.model.realm.Parameter

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface SynchronizationRestRepository {
    @GET("/b2c/parameters/{parameterCode}")
    fun getParameter(@Path("parameterCode") parameterCode: String): Single<Parameter>

    @GET("/b2c/dictionaries/{dictionaryCode}")
    fun getDictionary(@Path("dictionaryCode") dictionaryCode: String): Single<List<Dictionary>>

    @GET("/b2c/user-dictionaries/{dictionaryCode}")
    fun getPublicDictionary(@Path("dictionaryCode") dictionaryCode: String): Single<List<Dictionary>>

    @GET("/b2c/attributes")
    fun getAttributes(): Single<List<Attribute>>

}
