/*
 * Serves parameters, dictionaries and attributes by fetching them through the REST interface,
 * running each request on the IO scheduler and delivering the result on the Android main thread.
 * Local storage calls are delegated to the injected local repository, which the constructor first
 * gives four model-to-realm class registrations. Resetting update times clears the stored
 * LastUpdate records.
 */
package com.talronor.clm.mobileapp.core.data.synchronize

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.SchedulerApplier
import com.talronor.clm.mobileapp.core.Architecture.TokenRepository
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.realm.LastUpdate

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * LocalRepository is implemented by delegation, so every LocalRepository member not overridden
 * here forwards to localRepository.
 */
class SynchronizationRepository(private val localRepository: LocalRepository, private val remoteRepository: SynchronizationRestRepository, private val schedulerApplier: SchedulerApplier, private val tokenRepository: TokenRepository): Architecture.SynchronizationRepository,
    LocalRepository by localRepository {

    /**
     * Runs once per construction, so the four registrations exist before any delegated local call
     * can be made.
     */
    init {
        localRepository.registerType(Parameter::class.java, com.talronor.clm.mobileapp.core.data.model.realm.Parameter::class.java)
        localRepository.registerType(Dictionary::class.java, com.talronor.clm.mobileapp.core.data.model.realm.Dictionary::class.java)
        localRepository.registerType(LocalPreferences::class.java, com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences::class.java)
        localRepository.registerType(Attribute::class.java, com.talronor.clm.mobileapp.core.data.model.realm.Attribute::class.java)
    }

    override fun getParameter(code: String): Single<Parameter> {
        // The identity map retypes the Single of the realm Parameter as a Single of the model
        // Parameter, which Kotlin needs because RxJava's Single is invariant; subscribeOn moves
        // the network call off the caller's thread.
        return remoteRepository.getParameter(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { it }
    }

    override fun getParameters(parameterCodes: String): Single<List<Parameter>> {
        return Single.never()
    }

    override fun getDictionary(code: String): Single<List<Dictionary>> {
        return remoteRepository.getDictionary(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { it }
    }

    override fun getPublicDictionary(code: String): Single<List<Dictionary>> {
        return remoteRepository.getPublicDictionary(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { it }
    }

    override fun getPasswordPolicies(): Single<List<PasswordPolicy>> {
        TODO("not implemented")
    }

    override fun getAttributes(): Single<List<Attribute>> {
        return remoteRepository.getAttributes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { it }
    }

    override fun resetUpdateTimes(): Completable {
        // The deletion runs when this method is called, not when the returned Completable is
        // subscribed, so a caller that never subscribes still loses the records.
        localRepository.deleteAll(LastUpdate::class.java)
        return Completable.complete()
    }

}
