/*
 * Backs the home screen by gathering customer details, rewards, offers, dictionaries, a portal
 * parameter, locations and nearest-station tracking into one immutable view state. The customer,
 * reward and offer streams are subscribed at construction, and updateAll later starts the
 * refreshes and the dictionary and location reads. Every state change goes through updateState,
 * which copies the current state and passes it to setState. Subscriptions join the inherited
 * disposables, while the user, card and tracking subscriptions are also kept in fields so that a
 * repeat call disposes the previous one first.
 */
package com.talronor.clm.mobile.bp.home.presentation

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.home.BpHomeContract
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BpHomeViewModel(app: Application, private val firstLogin: Boolean) : BaseViewModel<BpHomeContract.BpHomeViewState>(app), BpHomeContract.BpHomeViewModel {

    companion object {
        /**
         * Starting value of nearbyRadius, which is passed to the closest-location query and copied
         * into the state with each result.
         */
        const val DEFAULT_LOCATION_RADIUS: Int = 30
    }

    /**
     * Each use case is resolved once from the application's Kodein injector when the view model is
     * built.
     */
    private val cardUseCase = app.injector().instance<BpCardContract.BpCardUseCase>()
    private val memberUseCase = app.injector().instance<MemberContract.MemberUseCase>()
    private val userUseCase = app.injector().instance<UserContract.UserUseCase>()
    private val offerUseCase = app.injector().instance<BpOffersContract.BpOfferUseCase>()
    private val locationUseCase = app.injector().instance<BpLocationContract.BpLocationUseCase>()
    private val synchronizationUseCase = app.injector().instance<SynchronizationContract.SynchronizationUseCase>()
    private val rewardUseCase = app.injector().instance<BpRewardContract.BpRewardUseCase>()
    /**
     * The flavor decides the partner code in refreshClosestStationData; flavors other than bpEs
     * and bpPt start no tracking.
     */
    private val flavor = app.injector().instance<BpBuildConfig>().flavor

    /**
     * These three are kept apart from disposables so that a later call can dispose only its own
     * earlier subscription before it starts a new one.
     */
    private var updateUserDisposable: Disposable? = null
    private var updateCardsDisposable: Disposable? = null
    private var locationTrackDisposable: Disposable? = null

    /**
     * Used both as the dictionary key and as the observer tag for the same request.
     */
    private val LOCATION_TYPES = "LOCATION_TYPES"
    private val LOCATION_STATUSES = "LOCATION_STATUSES"

    private var nearbyRadius = DEFAULT_LOCATION_RADIUS

    /**
     * Starts the customer, reward and offer streams before any refresh, so the data already held
     * can fill the state.
     */
    init {
        getCustomerData()
        getRewards()
        getOffers()
    }

    override fun getDefaultViewState() = BpHomeContract.BpHomeViewState()

    override fun isFirstLogin(): Boolean = firstLogin

    /**
     * Applies change with the current state as its receiver, so callers write copy(...) and only
     * the named fields differ.
     */
    private fun updateState(change: BpHomeContract.BpHomeViewState.() -> BpHomeContract.BpHomeViewState) {
        setState(state.change())
    }

    /**
     * Refreshes remote data and reads dictionaries, the user's location and the closest station in
     * one pass; each call subscribes on its own.
     */
    override fun updateAll() {
        getParametersOrDictionaries()
        updateRewards()
        updateOffers()
        updateLocations()
        getUserLocation()
        refreshClosestStationData()
    }

    /**
     * Returns without doing anything when no user is logged in; otherwise it drops any update
     * still running and passes forced on to the use case.
     */
    override fun updateCustomer(forced: Boolean) {
        if (!userUseCase.isLogged()) {
            return
        }

        updateUserDisposable?.dispose()
        updateUserDisposable = memberUseCase
                .updateCustomer(forced)
                .subscribeBy(
                        onError = { ClmLogger.log("Update customer error: $it") })
                .addTo(disposables)
    }

    /**
     * Unlike updateCustomer, this does not check whether a user is logged in before it disposes
     * the previous update and starts a new one.
     */
    override fun updateCards(forced: Boolean) {
        updateCardsDisposable?.dispose()
        updateCardsDisposable = cardUseCase
                .updateCustomerCards()
                .subscribeBy(
                        onError = { ClmLogger.log("Update cards error: $it") })
                .addTo(disposables)
    }

    /**
     * An empty optional leaves the state untouched. A value that is not BpCustomerDetails becomes
     * null through the safe cast, which clears the stored customer.
     */
    private fun getCustomerData() {
        memberUseCase.getCustomer()
                .subscribeWith(ViewModelObserver(viewModel = this,
                        onNext = { optional ->
                            optional.value?.let { pointDetails -> updateState { copy(customer = pointDetails as? BpMemberDataContract.BpCustomerDetails) } }
                        }
                ))
                .addTo(disposables)
    }

    private fun getOffers() {
        // Taken once at subscription, so later emissions are filtered against this moment rather
        // than against the time they arrive.
        val currentTime = System.currentTimeMillis()
        offerUseCase.getLatestOffers()
                .doOnError { error -> ClmLogger.log("Offers retrieving error: $error") }
                .subscribeWith(ViewModelObserver(viewModel = this,
                        TAG = "getLatestOffers",
                        onNext = { offers ->
                            if (offers.isNotEmpty()) {
                                // An empty emission keeps the previous list. For example, with
                                // currentTime 1000, offers ending at 0, 999 and 1000 keep only the
                                // ones ending at 0 and 1000.
                                updateState {
                                    // An end date of 0 means the offer does not expire
                                    copy(offersList = offers
                                            .filter { offer -> offer.endDateLong == 0L || offer.endDateLong!! >= currentTime })
                                }
                            }
                        }
                ))
                .addTo(disposables)
    }

    private fun getRewards() {
        // An empty list is ignored, so earlier rewards stay on screen.
        rewardUseCase.getLatestRewards()
                .subscribeWith(ViewModelObserver(viewModel = this,
                        TAG = "getRewards",
                        onNext = { rewards -> if (rewards.isNotEmpty()) updateState { copy(rewardsList = rewards) } }
                ))
                .addTo(disposables)
    }

    /**
     * Each of the four reads hides its errors from the user (showError = false), so a failed read
     * leaves the previous state in place.
     */
    private fun getParametersOrDictionaries() {
        synchronizationUseCase.getDictionary(LOCATION_TYPES)
                .subscribeWith(ViewModelObserver(viewModel = this,
                        TAG = LOCATION_TYPES,
                        showError = false,
                        onNext = { dictionaries -> updateState { copy(locationTypeList = dictionaries as List<BpDictionary>) } }
                ))
                .addTo(disposables)

        // Subscribed without onNext, so the statuses are not written to the state.
        synchronizationUseCase.getDictionary(LOCATION_STATUSES)
                .subscribeWith(ViewModelObserver<List<Dictionary>>(viewModel = this,
                        TAG = LOCATION_STATUSES,
                        showError = false
                ))
                .addTo(disposables)

        // The state receives the parameter's inner value only when the optional holds one.
        synchronizationUseCase.getParameter("PRIVILEGES_PORTAL_URL")
                .subscribeWith(ViewModelObserver(viewModel = this,
                        showError = false,
                        onNext = { parameterOptional -> parameterOptional.value?.let { updateState { copy(privilegeUrl = it.value) } } }
                ))
                .addTo(disposables)

        synchronizationUseCase.getDictionary("POINT_TYPES")
                .subscribeWith(ViewModelObserver(viewModel = this,
                        showError = false,
                        onNext = { pointTypeDictionaries -> updateState { copy(pointTypes = pointTypeDictionaries) } }
                ))
                .addTo(disposables)
    }

    /**
     * Writes nothing to the state, and its errors are not shown.
     */
    private fun updateOffers() {
        offerUseCase.updateOffers()
                .subscribeWith(ViewModelCompletableObserver(viewModel = this, showError = false))
                .addTo(disposables)
    }

    private fun updateRewards() {
        rewardUseCase.updateRewards()
                .subscribeWith(ViewModelCompletableObserver(viewModel = this, showError = false))
                .addTo(disposables)
    }

    /**
     * The flag becomes true when the update completes or emits true, and false on error. An
     * emission of false leaves it as it is.
     */
    private fun updateLocations() {
        locationUseCase
                .updateLocations()
                .subscribeBy(
                        onComplete = { updateState { copy(isLocationUpdated = true) } },
                        onNext = { status: Boolean ->
                            if (status) {
                                updateState { copy(isLocationUpdated = true) }
                            }
                        },
                        onError = { error ->
                            updateState { copy(isLocationUpdated = false) }
                            ClmLogger.log("Updating locations error: $error")
                        }
                )
                .addTo(disposables)
    }

    /**
     * A failure is not shown, and the last known userLocation stays in place.
     */
    override fun getUserLocation() {
        locationUseCase.getLastLocation()
                .subscribeWith(ViewModelSingleObserver(
                        viewModel = this,
                        TAG = "getUserLocation",
                        showError = false,
                        onSuccess = { location -> updateState { copy(userLocation = location) } }
                ))
                .addTo(disposables)
    }

    /**
     * Resets isLocationUpdated together with the new list, so the flag reports fresh data only
     * until the list is read again.
     */
    override fun getLocations() {
        locationUseCase.getLocationList()
                .subscribeWith(ViewModelSingleObserver(
                        viewModel = this,
                        onSuccess = { locations -> updateState { copy(locationList = locations, isLocationUpdated = false) } }
                ))
                .addTo(disposables)
    }

    override fun locationPermissionGranted(locationPermissionGranted: Boolean) =
            updateState { copy(locationPermissionGranted = locationPermissionGranted) }

    /**
     * Only ACCESS_FINE_LOCATION is checked, so a grant of coarse location alone is stored as
     * false.
     */
    override fun setGeoPermission() {
        if (ContextCompat.checkSelfPermission(
                        getApplication<Application>(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
        ) {
            updateState { copy(locationPermissionGranted = true) }
        } else {
            updateState { copy(locationPermissionGranted = false) }
        }
    }

    override fun refreshClosestStationData() {
        // Disposed before the flavor check, so an unsupported flavor also ends any tracking that
        // was running.
        locationTrackDisposable?.dispose()
        when (flavor) {
            "bpEs" -> {
                // Each matching emission copies the result and the radius used for the query into
                // the state.
                val ES_PARTNER_CODE = "100"
                // This subscription is not added to disposables; the field alone holds it, which
                // is why stopLocationTracking and clear dispose it directly.
                locationUseCase.observeClosestLocationByPartner(nearbyRadius, ES_PARTNER_CODE)
                        .subscribeBy(
                                onNext = { updateState { copy(locationTrackResult = it, nearbyRadius = nearbyRadius) } },
                                onError = { error ->
                                    ClmLogger.log("Retrieving closest stationCode error: $error")
                                }
                        )
                        .also { locationTrackDisposable = it }
            }
            "bpPt" -> {
                // Same flow as the bpEs branch, but with this partner code.
                val PT_PARTNER_CODE = "102"
                locationUseCase.observeClosestLocationByPartner(nearbyRadius, PT_PARTNER_CODE)
                        .subscribeBy(
                                onNext = { updateState { copy(locationTrackResult = it, nearbyRadius = nearbyRadius) } },
                                onError = { error ->
                                    ClmLogger.log("Retrieving closest stationCode error: $error")
                                }
                        )
                        .also { locationTrackDisposable = it }
            }
            else -> {
            }
        }
    }

    /**
     * Ends nearest-station updates. refreshClosestStationData must be called again to restart
     * them.
     */
    override fun stopLocationTracking() {
        locationTrackDisposable?.dispose()
    }

    /**
     * The tracking subscription lives outside disposables, so it has to be disposed here in
     * addition to the base cleanup.
     */
    override fun clear() {
        super.clear()
        locationTrackDisposable?.dispose()
    }
}
