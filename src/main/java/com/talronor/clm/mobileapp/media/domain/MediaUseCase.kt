/*
 * Hands the customer photo calls to the media repository. Update and delete return the
 * repository's Completable with the scheduler applier's foreground transformer and then the error
 * handler's transformer composed on, so a subscriber gets the result after both steps. The fetch
 * is a plain call that returns nothing and adds neither transformer.
 */
package com.talronor.clm.mobileapp.media.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.media.MediaContract

import io.reactivex.Completable

import okhttp3.MultipartBody

/**
 * Avatar use case: the repository calls with results moved to the foreground scheduler and errors
 * passed through the error handler.
 */
class MediaUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: MediaContract.MediaRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), MediaContract.MediaUseCase {

    override fun getCustomerPhoto() {
        repository.getCustomerPhoto()
    }

    /**
     * The error transformer is composed after the scheduler one, so it sees what the scheduler
     * step passes on; delete keeps the same order.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        return repository.updateCustomerPhoto(avatar)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun deleteCustomerPhoto(): Completable {
        return repository.deleteCustomerPhoto()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
    }
}
