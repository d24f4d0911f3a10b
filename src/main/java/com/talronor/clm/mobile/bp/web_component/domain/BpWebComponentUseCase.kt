/*
 * Serves web-component content for three fixed codes: program invitation text, geofence
 * notification message and help. Update methods ask the repository to refresh a code and then wrap
 * the resulting Completable in transformers. Read methods and help queries pass the repository
 * streams through unchanged.
 */
package com.talronor.clm.mobile.bp.web_component.domain

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract.BpWebComponent
import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract.BpWebComponentAttribute
import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract.BpWebComponentAttributes
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BpWebComponentUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpWebComponentContract.BpWebComponentRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
    private val synchronizationHelpInterval: BpSynchronizationInterval.BpHelpSynchronizationInterval
) : UseCase(schedulerApplier, applicationState), BpWebComponentContract.BpWebComponentUseCase {

    /**
     * Each update method applies its transformers in the same order: the scheduler change first,
     * then error handling, then the application sync-state handler.
     */
    override fun updateMobileProgramInvitation(): Completable {
        return repository.updateWebComponentsByCode("MOBILE_PROGRAM_INVITATION_TEXT")
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }


    /**
     * No transformers are applied to this stream, unlike the update methods, so scheduling and
     * errors stay as the repository provides them.
     */
    override fun getMobileProgramInvitation(): Observable<ClmOptional<BpWebComponent>> {
        return repository.getWebComponentsByCode("MOBILE_PROGRAM_INVITATION_TEXT")
    }

    override fun updateMobileGeofenceLocalNotificationMessage(): Completable {
        return repository.updateWebComponentsByCode("MOBILE_GEOFENCE_LOCAL_NOTIFICATION_MESSAGE")
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun getMobileGeofenceLocalNotificationMessage(): Observable<ClmOptional<BpWebComponent>> {
        return repository.getWebComponentsByCode("MOBILE_GEOFENCE_LOCAL_NOTIFICATION_MESSAGE")
    }

    /**
     * The repository has a dedicated method for this Single instead of taking a code argument, so
     * the code it reads is chosen inside the repository.
     */
    override fun getSingleMobileGeofenceLocalNotificationMessage(): Single<ClmOptional<BpWebComponent>> {
        return repository.getSingleMobileGeofenceLocalNotificationMessage()
    }

    /**
     * Only the help update also passes through synchronizationUseCase.checkIfNeeded. That call is
     * keyed on the imported contract interface class and the CMA_HELP code, with the help sync
     * interval. It runs before the usual scheduler, error and sync-state transformers.
     */
    override fun updateMobileHelp(): Completable {
        return repository.updateWebComponentsByCode("CMA_HELP")
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpWebComponent::class.java,
                    false,
                    synchronizationHelpInterval.interval,
                    "CMA_HELP"
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun getMobileHelp(): Observable<ClmOptional<BpWebComponent>> {
        return repository.getWebComponentsByCode("CMA_HELP")
    }

    override fun getHelpCategories(): Observable<List<BpWebComponentAttribute>> {
        return repository.getHelpCategories()
    }

    /**
     * The query must be non-blank, and a non-blank category narrows the search. For example, query
     * "pay" with category "" uses the one-argument overload. Query "  " with category "FAQ"
     * returns Observable.empty(), which completes without emitting.
     */
    override fun queryHelpArticles(query: String, category: String): Observable<List<BpWebComponentAttributes>> {
        return when {
            query.isNotBlank() && category.isNotBlank() -> repository.queryHelpArticles(query, category)
            query.isNotBlank() -> repository.queryHelpArticles(query)
            else -> Observable.empty()
        }
    }

    /**
     * Unlike queryHelpArticles, the category is not blank-checked here, so an empty category goes
     * straight to the repository.
     */
    override fun getHelpArticlesByCategory(category: String): Observable<List<BpWebComponentAttributes>> {
        return repository.getHelpArticlesByCategory(category)
    }

    override fun getHelpArticle(articleId: String): Single<BpWebComponentAttributes> {
        return repository.getHelpArticle(articleId)
    }
}
