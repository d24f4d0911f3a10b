/*
 * Reads the default currency symbol from the synchronized parameters.
 */
package com.talronor.clm.mobileapp.core.domain.currency

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import io.reactivex.Observable

class CurrencyUseCase constructor(val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase) : CurrencyContract.CurrencyUseCase {

    override fun getDefaultCurrencyName(): Observable<String> {
        return synchronizationUseCase.getParameter("DEFAULT_CURRENCY_SYMBOL")
                .map {
                    (it.value?.value ?: "")
                }
    }

}
