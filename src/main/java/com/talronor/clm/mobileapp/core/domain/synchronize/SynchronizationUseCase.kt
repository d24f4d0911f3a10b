/*
 * Combines locally stored configuration data with data fetched through the sync repository, so
 * callers receive both. Most reads build a local Observable from the local repository and a remote
 * one from a Single moved to the foreground scheduler, then merge the two. Only the attribute read
 * sends the remote Single through the data-layer check, using the configured interval. Public
 * dictionaries come from the remote source alone. Preferences are saved on the injected thread
 * executor and read synchronously from the local repository.
 */
package com.talronor.clm.mobileapp.core.domain.synchronize

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase as DataSynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.realm.RealmQuery
import io.realm.RealmResults

open class SynchronizationUseCase(
    private val syncRepository: Architecture.SynchronizationRepository,
    private val localRepository: Architecture.LocalRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: DataSynchronizationUseCase,
    private val synchronizeInterval: SynchronizationContract.ConfigurationSynchronizationInterval,
    private val threadExecutor: ThreadExecutor
    ) : SynchronizationContract.SynchronizationUseCase {

    override fun getAttributes(): Observable<List<Attribute>>{
        val localSource = localRepository.getObservableList(Attribute::class.java)
        // checkIfNeededSingle receives the Attribute class, false and the configured interval; no
        // other read here is routed through it.
        val remoteSource = syncRepository.getAttributes()
                .compose(synchronizationUseCase.checkIfNeededSingle(Attribute::class.java, false, synchronizeInterval.interval))
                .compose(schedulerApplier.changeToForegroundSingle())
                .toObservable()
        // merge subscribes to both sources at once and forwards items in arrival order, so the
        // local and remote lists can reach the subscriber in either order, and an error from
        // either source ends the merged stream.
        return Observable.merge(localSource, remoteSource)
    }

    override fun getParameter(code: String): Observable<ClmOptional<Parameter>>{
        // Matches the stored parameter whose "name" equals code. The remote value is wrapped with
        // ClmOptional.of so that both sources emit the same element type.
        val localSource = localRepository.getObservable(Parameter::class.java, "name", code)
        val remoteSource = syncRepository.getParameter(code)
                .compose(schedulerApplier.changeToForegroundSingle())
                .map { ClmOptional.of(it) }
                .toObservable()


        return Observable.merge(localSource, remoteSource)
    }

    override fun getParameters(parameterCodes: String): Observable<List<Parameter>> {
        // The codes are split into a list for an EQUAL condition on Parameter.NAME, while the
        // remote call gets the original string; for example "a,b" becomes ["a", "b"] locally.
        val localFilter = CLMFilterPredicate()
                .addCondition(Parameter.NAME, CLMFilterPredicate.TypeFilter.EQUAL, parameterCodes.split(","))
        val localSource = localRepository.getObservableList(Parameter::class.java, localFilter)

        val remoteSource = syncRepository.getParameters(parameterCodes)
                .compose(schedulerApplier.changeToForegroundSingle())
                .toObservable()
                .map { it }

        return Observable.merge(localSource, remoteSource)
    }

    override fun getDictionary(code: String): Observable<List<Dictionary>> {
        // The custom query filters on "domain" and runs asynchronously; the local source emits
        // once the query has loaded.
        val localSource = localRepository.getObservableList(Dictionary::class.java, null, null,
                Function<RealmQuery<Dictionary>, RealmResults<Dictionary>> { it.equalTo("domain", code).findAllAsync() })
        val remoteSource = syncRepository.getDictionary(code)
            .compose(schedulerApplier.changeToForegroundSingle())
            .toObservable()
            .map { it }

        return Observable.merge(localSource, remoteSource)
    }

    /**
     * Emits only the remote result, with no local source and no foreground scheduler change.
     */
    override fun getPublicDictionary(code: String): Observable<List<Dictionary>> =
        syncRepository.getPublicDictionary(code)
            .toObservable()

    /**
     * The id is built as code, a hyphen and then domain, so domain "country" with code "PL" gives
     * "PL-country".
     */
    override fun getDictionaryValue(domain: String, code: String) =
            localRepository.getById(Dictionary::class.java, "$code-$domain")

    /**
     * Nothing is saved until subscription. The save then runs on the injected thread executor, and
     * completion or error is delivered on the Android main thread.
     */
    override fun setLocalPreference(key: String, value: String): Completable =
            Completable.fromCallable { localRepository.save(com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences(key, value)) }
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Runs synchronously on the calling thread, looking the key up as a code on the
     * LocalPreferences model.
     */
    override fun getLocalPreference(key: String): String? {
        val localPreferences =  localRepository.getByCode(
            com.talronor.clm.mobileapp.core.data.model.LocalPreferences::class.java,
            key
        )
        return localPreferences?.value
    }

    override fun getPasswordPolicies(): Observable<List<PasswordPolicy>>{
        // Uses the same local-plus-remote merge as getAttributes but skips the data-layer check,
        // so the remote Single is merged every time.
        val localSource = localRepository.getObservableList(PasswordPolicy::class.java)
        val remoteSource = syncRepository.getPasswordPolicies()
                .compose(schedulerApplier.changeToForegroundSingle())
                .toObservable()
        return Observable.merge(localSource, remoteSource)
    }
}
