/*
 * Contact use case with no body of its own: it passes the scheduler applier and application state
 * to the UseCase base class and relies on that base for its ContactContract behavior.
 */
package contact.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import unnamed.ContactContract

class ContactUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), ContactContract.ContactUseCase
