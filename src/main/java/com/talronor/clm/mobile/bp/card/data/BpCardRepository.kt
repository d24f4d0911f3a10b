/*
 * Customer card repository that joins a local store with the remote card API. Reads come from the
 * local store as an observable list. updateCustomerCards refreshes that store: it fetches the
 * token, makes the network call on the io scheduler, then deletes and saves locally on
 * threadExecutor. Ordering and linking cards only post to the server. The virtual card barcode is
 * requested through a raw OkHttp call and deleted as a file in app-private storage.
 */
package com.talronor.clm.mobile.bp.card.data

import android.content.Context
import android.content.ContextWrapper

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.card.data.model.realm.BpCustomerCard
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class BpCardRepository(internal val localRepository: Architecture.LocalRepository,
                       internal val remoteRepository: BpCardRemoteRepository,
                       private val tokenRepository: Architecture.TokenRepository,
                       internal val threadExecutor: ThreadExecutor
) : BpCardContract.BpCardRepository {

    /**
     * This registration maps the contract interface to the Realm BpCustomerCard class, so the
     * local reads and saves below can resolve it. It runs once per repository instance.
     */
    init {
        localRepository.registerType(BpCustomerCardDataContract.BpCustomerCard::class.java, BpCustomerCard::class.java)
    }

    /**
     * Emits the locally stored cards, not the server's; call updateCustomerCards to refresh them.
     */
    override fun getCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>> {
        return localRepository.getObservableList(BpCustomerCardDataContract.BpCustomerCard::class.java)
    }

    /**
     * Emits the server list once, after it has been stored. A failed token or network call emits
     * that error, and the local store is left untouched because the map step never runs.
     */
    override fun updateCustomerCards(): Observable<List<BpCustomerCardDataContract.BpCustomerCard>> {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapObservable { token ->
                    remoteRepository.updateCustomerCards(token.token)
                            .observeOn(Schedulers.from(threadExecutor))
                            .map { list ->
                                // Drop locally stored cards the server no longer returns, then store the fresh list
                                localRepository.deleteNotExistingIn<BpCustomerCardDataContract.BpCustomerCard, Any>(list, BpCustomerCardDataContract.BpCustomerCard::class.java, "id", Architecture.IdFieldType.LONG)
                                // Saving runs after the delete step, so after both steps the
                                // stored cards match the returned list.
                                localRepository.save(list)
                                list
                            }
                            .toObservable()
                }
    }

    /**
     * Returns an unexecuted OkHttp Call, which the caller must execute or enqueue and whose image
     * response it must handle. The token is sent exactly as given. For identifierNo 123, the URL
     * is the configured base url plus /b2c/me/identifiers/123/visual?maxWidth=480&maxHeight=180.
     */
    override fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String): Call {
        return context.injector()
                .instance<OkHttpClient>()
                .newCall(Request.Builder()
                        .addHeader("Authorization", token)
                        .url(context.injector().instance<RestConfiguration>().url +
                                "/b2c/me/identifiers/" +
                                identifierNo + "/visual?maxWidth=480&maxHeight=180")
                        .build())
    }

    /**
     * getDir creates imageDir if it is absent. The delete result is ignored, so a missing file
     * causes no error.
     */
    override fun deleteVirtualCardBarcode(context: Context) {
        ContextWrapper(context)
                .getDir("imageDir", Context.MODE_PRIVATE)
                .let { directory -> File(directory, "virtualBarcodeVisible.jpg") }
                .delete()
    }

    /**
     * The token is fetched first and the order request runs on io. The Completable finishes when
     * the server call does, and token errors pass through.
     */
    override fun orderCard(orderCard: BpCustomerCardDataContract.Request.BpOrderCard): Completable =
            tokenRepository.getToken()
                     .observeOn(Schedulers.io())
                    .flatMapCompletable{ token ->  remoteRepository.orderIdentifier(token.token, orderCard)  }

    /**
     * Same flow as orderCard, but it posts to the link-identifier endpoint.
     */
    override fun linkCard(linkCard: BpCustomerCardDataContract.Request.BpLinkCard): Completable =
            tokenRepository.getToken().observeOn(Schedulers.io())
                    .flatMapCompletable{ token ->
                        remoteRepository.linkCard(token.token,linkCard)
                    }
}
