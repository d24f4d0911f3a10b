/*
 * Defines the domain contract for reading synchronized configuration data (attributes, parameters,
 * dictionaries and password policies) and for storing and reading local key/value preferences.
 * Most reads return Observables. getDictionaryValue and getLocalPreference return values directly,
 * and setLocalPreference returns a Completable.
 */
package com.talronor.clm.mobileapp.core.domain.synchronize

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

interface SynchronizationContract {

    /**
     * Extends the data-layer interval type so that its interval can be handed to the data-layer
     * check.
     */
    interface ConfigurationSynchronizationInterval: com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationInterval

    interface SynchronizationUseCase {

        fun getAttributes(): Observable<List<Attribute>>

        fun getParameter(code: String): Observable<ClmOptional<Parameter>>

        /**
         * Several codes are passed in one comma-separated string.
         */
        fun getParameters(parameterCodes:String): Observable<List<Parameter>>

        fun getDictionary(code: String): Observable<List<Dictionary>>

        fun getPublicDictionary(code:String): Observable<List<Dictionary>>

        fun getDictionaryValue(domain:String, code:String): Dictionary

        fun setLocalPreference(key: String, value: String): Completable

        /**
         * Returns null when no preference is stored for the key.
         */
        fun getLocalPreference(key: String): String?

        fun getPasswordPolicies(): Observable<List<PasswordPolicy>>

    }
}
