/*
 * Implements RootContract.RootUseCase by passing updateToken straight to the token repository,
 * with scheduling inputs going to the UseCase base.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.RootContract
import io.reactivex.Observable

class RootUseCase(schedulerApplier: Architecture.SchedulerApplier,
                       private val tokenRepository: Architecture.TokenRepository,
                       private val errorHandler: Architecture.ErrorHandler,
                       applicationState: ApplicationContract.ApplicationState
                       ) : UseCase(schedulerApplier, applicationState),
        RootContract.RootUseCase {

    /**
     * Returns the repository's Observable unchanged, with no scheduler or error transformer
     * applied.
     */
    override fun updateToken(): Observable<Boolean> = tokenRepository.updateToken()
}
