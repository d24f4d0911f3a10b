package com.talronor.clm.mobileapp.core.domain.user

import io.reactivex.Completable

/**
 * Interface allows to subscribe to callback
 */
interface AsListener {

    /**
     * Triggered on callback
     */
    fun onCallback(): Completable

}
