/*
 * Keeps three sorted offer lists in the view state: accepted offers, all offers, and offers near
 * the device. The init block reads the nearby radius parameter, starts an offer refresh, and
 * subscribes to the accepted and the unfiltered offer streams. refreshNearby chains the closest
 * locations into a partner-filtered offer query. refreshNearby and updateCustomer each replace
 * their previous subscription before starting a new one. Every subscription is held in the shared
 * disposables container.
 */
package com.talronor.clm.mobile.bp.offers.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

class BpOfferViewModel(val app: Application) : BaseViewModel<BpOffersContract.BpOfferViewState>(app), BpOffersContract.BpOfferViewModel {

    private val offerUseCase: BpOffersContract.BpOfferUseCase = injector(app).instance<BpOffersContract.BpOfferUseCase>()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance<MemberContract.MemberUseCase>()
    private val locationUseCase: BpLocationContract.BpLocationUseCase = injector(app).instance<BpLocationContract.BpLocationUseCase>()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance<SynchronizationContract.SynchronizationUseCase>()
    private var updateLocationsDisposable: Disposable? = null
    private var closestLocationsDisposable: Disposable? = null
    private var memberDisposable: Disposable? = null

    private val LOCATION_NEARBY_RADIUS_CODE = "LOCATION_NEARBY_RADIUS"
    /**
     * Used until the parameter stream emits, and also whenever the parameter or its value is null.
     */
    private val DEFAULT_RADIUS = 500.0
    private var nearbyRadius: Double = DEFAULT_RADIUS
    init {
        // If refreshNearby runs before this emits, it queries with whatever radius is held at that
        // moment.
        synchronizationUseCase.getParameter(LOCATION_NEARBY_RADIUS_CODE)
                .subscribeWith(ViewModelObserver(this, showError = false) { parameterOpt ->
                    nearbyRadius = parameterOpt.value?.value?.toDouble() ?: DEFAULT_RADIUS
                }).addTo(disposables)
        // Starts a background offer refresh with errors hidden. The offer streams below deliver
        // the resulting lists.
        updateOffers()
        // The only filter is accepted equal to true, so offerByAccept holds just the accepted
        // offers under the same sort predicate.
        offerUseCase.getOffers(singleton.sortPredicate, CLMFilterPredicate().apply {
            typesFilter.add(CLMFilterPredicate.PredicateFilterDataAll(nameField = "accepted", typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, typesFilter = arrayListOf(CLMFilterPredicate.PredicateFilterDataSingle(true, defaultValueBoolean = true)), isActive = true))
        }).subscribeWith(ViewModelObserver(this) { offers ->
            setState(state.copy(
                    offerByAccept = offers.sortedWith(
                            Comparator { o1: BpOfferDataContract.BpOffer, o2: BpOfferDataContract.BpOffer ->
                                val startDeltaComparison = compareValues(o2.startDateLong, o1.startDateLong)
                                // Dates are compared as (o2, o1), so newer start dates come first.
                                // For example, 200 sorts before 100. For equal dates, names are
                                // compared in lower case, so "apple" comes before "Banana".
                                if (startDeltaComparison != 0) {
                                    startDeltaComparison
                                } else {
                                    compareValues(o1.name.toLowerCase(), o2.name.toLowerCase())
                                }
                            }
                    )))
        }).addTo(disposables)

        // No filter is given here, so the unfiltered list feeds the offers field of the state.
        offerUseCase.getOffers(singleton.sortPredicate)
                .subscribeWith(ViewModelObserver(this) { offers ->
                    setState(state.copy(
                            offers = offers.sortedWith(
                                    Comparator { o1: BpOfferDataContract.BpOffer, o2: BpOfferDataContract.BpOffer ->
                                        val startDeltaComparison = compareValues(o2.startDateLong, o1.startDateLong)
                                        if (startDeltaComparison != 0) {
                                            startDeltaComparison
                                        } else {
                                            compareValues(o1.name.toLowerCase(), o2.name.toLowerCase())
                                        }
                                    }
                            )))
                }).addTo(disposables)
    }

    override fun updateOffers() {
        offerUseCase.updateOffers().subscribeWith(ViewModelCompletableObserver(this, showError = false)).addTo(disposables)
    }

    override fun refreshNearby() {
        // With the provider off, only the flag changes. The previous nearby list and the running
        // subscriptions are left in place.
        if (!locationUseCase.isProviderEnabled()) {
            setState(state.copy(isProviderEnabled = false))
            return;
        }
        // CompositeDisposable.remove also disposes the removed item. This stops the earlier
        // location streams before new ones start, so two streams never write offerByNearby at
        // once.
        updateLocationsDisposable?.let { disposables.remove(it) }
        closestLocationsDisposable?.let { disposables.remove(it) }
        updateLocationsDisposable = locationUseCase.updateLocations().subscribeWith(ViewModelObserver(this, showError = false))
        // The field is nullable, and the cast gives add the non-null value it requires.
        disposables.add(updateLocationsDisposable as DisposableObserver<Boolean>)

        closestLocationsDisposable = locationUseCase.getClosestLocations(nearbyRadius)
                .switchMap {
                    offerUseCase.getOffers(singleton.sortPredicate, CLMFilterPredicate().apply {
                        // Results without a location are skipped. Each remaining location adds one
                        // equality value on its partnerCode.
                        val params = it.mapNotNull { result -> result?.location?.let { location -> CLMFilterPredicate.PredicateFilterDataSingle(true, fieldValue = location.partnerCode) } }
                        // With no partner codes the filter is kept but marked inactive, so it does
                        // not restrict the query.
                        typesFilter.add(CLMFilterPredicate.PredicateFilterDataAll(nameField = "partner", typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, typesFilter = ArrayList(params), isActive = params.isNotEmpty()))
                        // This looks up the availableAnywhere entry by its position tag, so it is
                        // only added if none with that tag is present yet.
                        val nearbyParams = typesFilter.filter { it.position == PREDICATE_FILTER_NEARBY }
                        // Offers available anywhere are joined with OR when nearby partners were found, otherwise with AND
                        if (nearbyParams.isEmpty()) {
                            if (params.isNotEmpty()) {
                                typesFilter.add(CLMFilterPredicate.PredicateFilterDataAll(nameField = "availableAnywhere", typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, typesFilter = arrayListOf(CLMFilterPredicate.PredicateFilterDataSingle(true, defaultValueBoolean = true)), isActive = true, position = PREDICATE_FILTER_NEARBY, logicPredicate = CLMFilterPredicate.LogicPredicate.OR))
                            } else {
                                typesFilter.add(CLMFilterPredicate.PredicateFilterDataAll(nameField = "availableAnywhere", typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, typesFilter = arrayListOf(CLMFilterPredicate.PredicateFilterDataSingle(true, defaultValueBoolean = true)), isActive = true, position = PREDICATE_FILTER_NEARBY, logicPredicate = CLMFilterPredicate.LogicPredicate.AND))
                            }
                        }
                    })
                }
                .subscribeWith(ViewModelObserver(this) {
                    // Setting the flag back to true clears the state left by an earlier call that
                    // found the provider off.
                    setState(state.copy(
                            isProviderEnabled = true,
                            offerByNearby = it.sortedWith(
                                    Comparator { o1: BpOfferDataContract.BpOffer, o2: BpOfferDataContract.BpOffer ->
                                        val startDeltaComparison = compareValues(o2.startDateLong, o1.startDateLong)
                                        if (startDeltaComparison != 0) {
                                            startDeltaComparison
                                        } else {
                                            compareValues(o1.name.toLowerCase(), o2.name.toLowerCase())
                                        }
                                    }
                            )))
                })
        // Same cast as above, so the replaceable nearby subscription joins the container and is
        // disposed with the view model.
        disposables.add(closestLocationsDisposable as DisposableObserver<List<BpLocationContract.BpLocationTrackResult>>)
    }

    override fun updateCustomer(forced: Boolean) {
        // Disposing the previous member refresh keeps at most one running. The forced flag is
        // passed straight to the use case.
        memberDisposable?.let { disposables.remove(it) }
        memberDisposable = memberUseCase.updateCustomer(forced).subscribeWith(ViewModelCompletableObserver(this, showError = false))
        disposables.add(memberDisposable as Disposable)
    }

    /**
     * Serves as the starting state that the setState(state.copy(...)) calls build on.
     */
    override fun getDefaultViewState(): BpOffersContract.BpOfferViewState = BpOffersContract.BpOfferViewState()

    companion object {
        // Position tag that marks the availableAnywhere entry inside typesFilter. The check before
        // adding that entry searches by this tag.
        private const val PREDICATE_FILTER_NEARBY = 5647
    }
}
