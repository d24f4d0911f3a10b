/*
 * Sends the enrollment request through the repository and, when it completes, stores the submitted
 * data through the same repository. The Completable is wrapped in the schedulerApplier
 * transformers and the shared error handler, and nothing runs until a caller subscribes.
 */
package com.talronor.clm.mobileapp.enroll.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.enroll.EnrollContract
import com.talronor.clm.mobileapp.enroll.data.EnrollmentData

import io.reactivex.Completable

class EnrollUseCase(private val errorHandler: Architecture.ErrorHandler,
                    private val repository: EnrollContract.EnrollRepository,
                    private val schedulerApplier: Architecture.SchedulerApplier,
                    private val applicationState: ApplicationContract.ApplicationState) : UseCase(schedulerApplier, applicationState), EnrollContract.EnrollUseCase {

    override fun enroll(enrollmentData: EnrollmentData): Completable =
            repository.enroll(enrollmentData)
                    .compose(schedulerApplier.changeToForeground())
                    .compose(errorHandler.handleErrorOnCompletable())
                    .doOnComplete {
                        // This step comes after the error handler, so the data is stored only when
                        // the enroll call completes; an error skips it.
                        repository.saveEnrollData(enrollmentData)
                    }.compose(schedulerApplier.startOnBackgroundCompletable())
}
