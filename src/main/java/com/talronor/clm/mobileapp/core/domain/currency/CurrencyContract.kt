/*
 * Declares the use case that streams the default currency name.
 */
package com.talronor.clm.mobileapp.core.domain.currency

import io.reactivex.Observable

interface CurrencyContract {

    interface CurrencyUseCase {
        fun getDefaultCurrencyName(): Observable<String>
    }
}
