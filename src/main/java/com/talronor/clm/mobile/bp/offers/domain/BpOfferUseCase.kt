/*
 * Connects offer callers to the offer repository. Writes (refreshing all offers, geofencing
 * offers, a single offer, or accepting one) take the repository's Completable and add error and
 * network-state transformers; most also switch to the foreground scheduler. Reads mostly build
 * predicates through predicateFactory and return the repository's Observable with no transformers.
 * Every sorted read uses the same order: priority ascending, then hasEndDate descending, then
 * startDateLong ascending, then name ascending.
 */
package com.talronor.clm.mobile.bp.offers.domain

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract.BpOffer
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BpOfferUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: BpOffersContract.BpOfferRepository,
        private val internetNetworkState: ApplicationContract.ApplicationState,
        private val schedulerApplier: Architecture.SchedulerApplier,
        private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
        private val synchronizationInterval: BpSynchronizationInterval.BpOfferSynchronizationInterval,
        private val predicateFactory: PredicateFactory
) : UseCase(schedulerApplier, internetNetworkState), BpOffersContract.BpOfferUseCase {

    /**
     * Wraps the repository refresh in synchronizationUseCase's check, passing the offer class, the
     * forced flag and the configured interval, and then applies the scheduler, error and network
     * transformers in the order listed.
     */
    override fun updateOffers(forced: Boolean): Completable =
            repository.updateOffers()
                    .compose(synchronizationUseCase.checkIfNeeded(BpOfferDataContract.BpOffer::class.java, forced, synchronizationInterval.interval))
                    .compose(schedulerApplier.changeToForeground())
                    .compose(errorHandler.handleErrorOnCompletable())
                    .compose(internetNetworkState.handleOnSyncCompletable())


    /**
     * Unlike updateOffers, this has no synchronization check and no scheduler change, so it runs
     * on whatever scheduler the repository's Completable uses.
     */
    override fun updateOffersForGeofencing(): Completable =
            repository.fetchOffersForGeofencing()
                    .compose(errorHandler.handleErrorOnCompletable())
                    .compose(internetNetworkState.handleOnSyncCompletable())


    /**
     * Passes the arguments through unchanged, including null sort or filter and the limit, and
     * adds no scheduler or error handling.
     */
    override fun getSingleOffers(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, offerLimit: Int): io.reactivex.Single<List<BpOffer>> {
        return repository.getSingleOffers(sort, filterPredicate, offerLimit)
    }

    override fun getOffers(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, clmCountPredicate: CLMCountPredicate?): Observable<List<BpOffer>> {
        return repository.getOffers(sort, filterPredicate, clmCountPredicate)
    }

    override fun getSortedOffers(): Observable<List<BpOffer>> {
        // Keeps only offers whose status equals "A"; the sort below is then applied on top of this
        // filter.
        val filterPredicate = predicateFactory.equal("status", "A")
        val sortPredicate = predicateFactory.sort(filterPredicate, arrayOf("priority", "hasEndDate", "startDateLong", "name"), arrayOf(Order.ASCENDING, Order.DESCENDING, Order.ASCENDING, Order.ASCENDING))
        return repository.getOffers(sortPredicate)
    }

    override fun getAcceptedOffers(): Observable<List<BpOffer>> {
        // Filters on accepted only, not on status, so accepted offers of any status are returned,
        // in the shared sort order.
        val filterPredicate = predicateFactory.equal("accepted", true)
        val sortPredicate = predicateFactory.sort(filterPredicate, arrayOf("priority", "hasEndDate", "startDateLong", "name"), arrayOf(Order.ASCENDING, Order.DESCENDING, Order.ASCENDING, Order.ASCENDING))
        return repository.getOffers(sortPredicate)
    }

    override fun getNearbyOffers(locations: List<BpLocationContract.BpLocationTrackResult>): Observable<List<BpOffer>> {
        var offersObservable: Observable<List<BpOffer>>
        // Collects one partner code per tracked location; null entries and entries without a
        // location are skipped, and duplicates are kept. For example, [A with partner "P1", null,
        // B with no location] gives ["P1"].
        val partnerCodes = mutableListOf<String>()
        for (location in locations) {
            location?.location?.let {
                partnerCodes.add(it.partnerCode)
            }
        }


        // When no partner codes were found, no `in` predicate is built and the repository is never
        // queried; a single empty list is emitted instead.
        offersObservable = if (partnerCodes.isNotEmpty()) {
            val filterPredicate = predicateFactory.`in`("partner", partnerCodes)
            val sortPredicate = predicateFactory.sort(filterPredicate, arrayOf("priority", "hasEndDate", "startDateLong", "name"), arrayOf(Order.ASCENDING, Order.DESCENDING, Order.ASCENDING, Order.ASCENDING))
            repository.getOffers(sortPredicate)
        } else {
            Observable.just(emptyList())
        }

        return offersObservable

    }

    override fun getOffersByPartner(partnerCode: String): Observable<List<BpOffer>> {
        // Matches one partner code exactly, in the same sort order used by the other sorted reads.
        val filterPredicate = predicateFactory.equal("partner", partnerCode)
        val sortPredicate = predicateFactory.sort(filterPredicate, arrayOf("priority", "hasEndDate", "startDateLong", "name"), arrayOf(Order.ASCENDING, Order.DESCENDING, Order.ASCENDING, Order.ASCENDING))
        return repository.getOffers(sortPredicate)
    }

    /**
     * Works like updateOffers but without the synchronization check, so fetching one offer is
     * never held back by the interval.
     */
    override fun updateOffer(code: String): Completable =
            repository.fetchOffer(code)
                    .compose(schedulerApplier.changeToForeground())
                    .compose(errorHandler.handleErrorOnCompletable())
                    .compose(internetNetworkState.handleOnSyncCompletable())

    override fun getLatestOffers(): Observable<List<BpOffer>> {
        return retrieveLocalOffers()
    }

    /**
     * Uses the same status "A" filter and sort as getSortedOffers, then caps the result at three.
     * This gives the first three offers in sort order, for example the three lowest priorities.
     */
    private fun retrieveLocalOffers(): Observable<List<BpOffer>> {
        val filterPredicate = predicateFactory.equal("status", "A")
        val sortPredicate = predicateFactory.sort(filterPredicate, arrayOf("priority", "hasEndDate", "startDateLong", "name"), arrayOf(Order.ASCENDING, Order.DESCENDING, Order.ASCENDING, Order.ASCENDING))
        val limitPredicate = predicateFactory.limit(sortPredicate, 3)
        return repository.getOffers(limitPredicate)
    }

    override fun getOffer(offerId: String): Observable<ClmOptional<BpOffer>> {
        return repository.getOfferDetails(offerId)
    }

    /**
     * Uses the same transformer chain as updateOffer, so acceptance switches to the foreground
     * scheduler and goes through the shared error and network handling.
     */
    override fun acceptOffer(code: String): Completable {
        return repository.acceptOffer(code)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Returned without any transformers, so the caller decides the scheduler and error handling.
     */
    override fun changePushedLocallyFlag(code: String): Completable {
        return repository.changePushedLocallyFlag(code)
    }

}
