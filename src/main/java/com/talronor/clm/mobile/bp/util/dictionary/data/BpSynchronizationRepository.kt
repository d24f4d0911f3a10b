/*
 * Fetches reference data (attributes, parameters, dictionaries and password policies) from the
 * remote API and mirrors most of it into the local store. Each fetch sends its request on the io
 * scheduler, then switches to the threadExecutor thread, where the response is adjusted, saved and
 * then emitted. At construction, the init block registers model-to-storage type mappings on
 * localRepository, before any fetch can save. All LocalRepository methods are forwarded to
 * localRepository by class delegation.
 */
package com.talronor.clm.mobile.bp.util.dictionary.data

import com.talronor.clm.mobile.bp.util.dictionary.data.model.realm.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.realm.LastUpdate
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements the synchronization contract and, through delegation, exposes localRepository's whole
 * LocalRepository interface, so callers can read what these fetches saved from the same object.
 */
class BpSynchronizationRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpSynchronizationRestRepository,
    private val threadExecutor: ThreadExecutor
) : Architecture.SynchronizationRepository, Architecture.LocalRepository by localRepository {

    /**
     * The core Dictionary model and the bp-package BpDictionary model both map to the same realm
     * BpDictionary class.
     */
    init {
        localRepository.registerType(Dictionary::class.java, BpDictionary::class.java)
        localRepository.registerType(com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary::class.java, BpDictionary::class.java)
        localRepository.registerType(Parameter::class.java, com.talronor.clm.mobileapp.core.data.model.realm.Parameter::class.java)
        localRepository.registerType(LocalPreferences::class.java, com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences::class.java)
        localRepository.registerType(Attribute::class.java, com.talronor.clm.mobileapp.core.data.model.realm.Attribute::class.java)
        localRepository.registerType(PasswordPolicy::class.java, com.talronor.clm.mobileapp.core.data.model.realm.PasswordPolicy::class.java)
    }

    override fun getAttributes(): Single<List<Attribute>> {
        return remoteRepository.getAttributes()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // This runs on the threadExecutor thread chosen by observeOn. The fetched list
                // goes to deleteNotExistingIn before save, and the same list is emitted.
                localRepository.deleteNotExistingIn<Attribute, Any>(it, Attribute::class.java)
                localRepository.save(it)
                it
            }
    }

    override fun getParameter(code: String): Single<Parameter> {
        return remoteRepository.getParameter(code)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // The response's code is overwritten with the requested code, so the saved
                // parameter carries what was asked for, whatever the server returned.
                it.code = code
                localRepository.save(it)
                it
            }
    }

    override fun getParameters(parameterCodes: String): Single<List<Parameter>> {
        return remoteRepository.getParameters(parameterCodes)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                it.map {
                    // Each parameter's code is copied from its name. The list built by this inner
                    // map is discarded, only the per-item save matters, and the original list is
                    // returned.
                    it.code = it.name
                    localRepository.save(it)
                }
                it
            }
    }

    override fun getDictionary(code: String): Single<List<Dictionary>> {
        return remoteRepository.getDictionary(code)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // Scoped by domain = code, so only entries of this dictionary are compared with
                // the fetched list. This call happens before domain and id are set on the items.
                localRepository.deleteNotExistingIn(it, Dictionary::class.java, sharedFieldName = "domain", sharedFieldValue = code)
                localRepository.save(it.map {
                    it.domain = code
                    // This builds a composite id. For example, code "PL" in dictionary "COUNTRY"
                    // gives "PL-COUNTRY", so the same code in two dictionaries yields different
                    // ids.
                    it.id = "${it.code}-${it.domain}"
                    it })
                it
            }
    }

    /**
     * Unlike the other fetches, nothing is stored locally and no observeOn is applied, so the
     * result arrives on the io thread. The map { it } step passes items through unchanged.
     */
    override fun getPublicDictionary(code: String): Single<List<Dictionary>> {
        return remoteRepository.getPublicDictionary(code)
            .subscribeOn(Schedulers.io())
            .map { it }
    }

    /**
     * The deletion runs on the threadExecutor thread, and completion is delivered on the Android
     * main thread.
     */
    override fun resetUpdateTimes(): Completable =
        Completable.fromCallable { localRepository.deleteAll(LastUpdate::class.java) }
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())

    override fun getPasswordPolicies(): Single<List<PasswordPolicy>> {
        return remoteRepository.getPasswordPolicies()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // Password policies are matched on a field named "id" of type IdFieldType.LONG,
                // while the attributes call uses the default id arguments.
                localRepository.deleteNotExistingIn<PasswordPolicy, Any>(it, PasswordPolicy::class.java, idFieldName = "id", idFieldType = Architecture.IdFieldType.LONG)
                localRepository.save(it)
                it
            }
    }

}
