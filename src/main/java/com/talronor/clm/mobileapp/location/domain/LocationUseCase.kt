/*
 * Location domain layer that forwards each call to LocationRepository. Only updateLocation adds
 * behaviour, routing failures through the shared ErrorHandler. The list and single-item reads
 * return the repository's Singles as they are.
 */
package com.talronor.clm.mobileapp.location.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.Location
import io.reactivex.Completable
import io.reactivex.Single

/**
 * schedulerApplier and applicationState are only handed to the UseCase base class and are not used
 * in this class.
 */
class LocationUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: LocationContract.LocationRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), LocationContract.LocationUseCase {

    override fun updateLocation(): Completable = repository
        .updateLocation()
        .compose(errorHandler.handleErrorOnCompletable())

    /**
     * Null predicates are passed through unchanged, so the repository decides how an absent
     * filter, sort or count is treated.
     */
    override fun observeLocationList(clmFilterPredicate: CLMFilterPredicate?, clmSortPredicate: CLMSortPredicate?, clmCountPredicate: CLMCountPredicate?): Single<List<Location>> =
        repository.observeLocationList(clmFilterPredicate, clmSortPredicate, clmCountPredicate)

    override fun observeLocation(locationId: String): Single<Location> = repository.getLocation(locationId)
}
