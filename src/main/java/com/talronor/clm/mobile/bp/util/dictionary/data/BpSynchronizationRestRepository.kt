/*
 * Declares the Retrofit GET endpoints for reference data. Each returns an RxJava Single that emits
 * the parsed response once or fails.
 */
package com.talronor.clm.mobile.bp.util.dictionary.data

import com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary
import com.talronor.clm.mobileapp.core.data.model.realm.Attribute
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary
import com.talronor.clm.mobileapp.core.data.model.realm.Parameter
import com.talronor.clm.mobileapp.core.data.model.realm.PasswordPolicy

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Response elements are the realm storage classes, so the repository can save results without
 * converting them.
 */
interface BpSynchronizationRestRepository {

    @GET("/b2c/attributes")
    fun getAttributes(): Single<List<Attribute>>

    /**
     * The parameterCodes value is sent as one query parameter, so any separator format between
     * codes is up to the caller.
     */
    @GET("/b2c/parameters")
    fun getParameters(@Query("parameterCodes") parameterCodes: String): Single<List<Parameter>>

    @GET("/b2c/parameters/{parameterCode}")
    fun getParameter(@Path("parameterCode") parameterCode: String): Single<Parameter>

    @GET("/b2c/dictionaries/{dictionaryCode}")
    fun getDictionary(@Path("dictionaryCode") dictionaryCode: String): Single<List<BpDictionary>>

    @GET("/b2c/password-policies")
    fun getPasswordPolicies(): Single<List<PasswordPolicy>>

    @GET("/b2c/password-policies/{id}")
    fun getPasswordPolicyDetails(@Path("id") id: Long): Single<PasswordPolicy>

    /**
     * This differs from getDictionary in its path and in its element type, which is realm
     * Dictionary rather than BpDictionary.
     */
    @GET("/b2c/user-dictionaries/{dictionaryCode}")
    fun getPublicDictionary(@Path("dictionaryCode") dictionaryCode: String): Single<List<Dictionary>>

}
