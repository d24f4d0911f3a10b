/*
 * Serves identifier lists from local storage and fetches them remotely when storage is empty. A
 * refresh gets a token, calls the REST endpoint with it, saves the result locally and signals
 * completion on the Android main thread. The fallback read waits for that refresh before it reads
 * again.
 */
package com.talronor.clm.mobileapp.fulfillment.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FulFillmentRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: RestFulFillmentRepository,
        private val tokenRepository: Architecture.TokenRepository,
        private val threadExecutor: ThreadExecutor
) : FulfillmentContract.FulFillmentRepository {


    init {
        // Registers the plain Identifier type against its realm class before any getList or save
        // call uses it.
        localRepository.registerType(Identifier::class.java, com.talronor.clm.mobileapp.fulfillment.data.model.realm.Identifier::class.java)
    }

    override fun getIdentifiers(): Observable<List<Identifier>> {
        val identifiers = localRepository.getList(Identifier::class.java)
        return if (identifiers == null || identifiers.isEmpty()) {
            // The toSingle supplier runs only after the refresh completes, so this second getList
            // reads the list that was just saved.
            updateIdentifiers().toSingle {
                localRepository.getList(Identifier::class.java)
            }.toObservable()
        } else Observable.just(identifiers);
    }

    override fun updateIdentifiers(): Completable {
        // The token lookup and the remote call run on io, and the save runs on threadExecutor's
        // scheduler. toCompletable drops the mapped value, so callers get only completion or an
        // error on the main thread.
        return tokenRepository.getToken()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap { token ->
                    remoteRepository
                            .getIdentifiers(token.token)
                            .observeOn(Schedulers.from(threadExecutor))
                            .map { identifiers ->
                                localRepository.save(identifiers);
                            }
                }
                .observeOn(AndroidSchedulers.mainThread()).toCompletable()

    }


}
