/*
 * Fetches one image's bytes for Glide by chaining an auth token lookup into an image repository
 * call, then decoding the Base64 file content that comes back. loadData starts the Rx chain and
 * reports through Glide's callback. cleanup and cancel both clear the shared CompositeDisposable,
 * which disposes the subscription so no callback fires afterwards. Results are reported as remote
 * data.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.util.Base64

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.data.Code
import com.talronor.clm.mobileapp.core.presentation.image.data.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.nio.ByteBuffer

class ClmImageDataFetcher(private val clmApi: ImageRepositoryContract,
                          private val tokenRepository: Architecture.TokenRepository,
                          private val request: Image) : DataFetcher<ByteBuffer> {

    /**
     * Holds the subscription started by loadData so that cancel or cleanup can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun cleanup() {
        disposables.clear()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        // The token is fetched first and downstream work moves to the io scheduler. The image is
        // then requested with that token and a Code built from the request id.
        tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap {
                clmApi.getImage(it.token, Code(request.id))
            }
            .map {
                // A malformed Base64 string throws here, which sends the chain to the error
                // branch.
                Base64.decode(it.fileContent, Base64.DEFAULT)
            }
            .subscribe({
                callback.onDataReady(ByteBuffer.wrap(it))
            }, {
                // Glide's callback takes an Exception, so any other Throwable, such as an Error,
                // is wrapped before it is reported.
                when(it) {
                    is Exception -> callback.onLoadFailed(it)
                    else -> callback.onLoadFailed(java.lang.Exception(it))
                }
            }).addTo(disposables)

    }

    override fun cancel() {
        disposables.clear()
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

}
