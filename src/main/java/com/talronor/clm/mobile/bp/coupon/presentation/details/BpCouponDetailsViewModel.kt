/*
 * Loads one coupon by its id, plus the COUPON_STATUSES dictionary, as soon as the view model is
 * built, and folds both results into the details view state. Both use cases come from the
 * application's Kodein injector. Each subscription is added to disposables, so their lifetime is
 * bound to the view model. Every update copies the current state and changes only its own fields,
 * so the two loads can finish in either order without overwriting each other.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import android.app.Application
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import io.reactivex.rxkotlin.addTo

class BpCouponDetailsViewModel(val app: Application,  val couponId: Long) :
    BaseViewModel<BpCouponContract.BpCouponDetailsViewState>(app), BpCouponContract.BpCouponDetailsViewModel {


    /**
     * Resolved through a TypeReference subclass so Kodein sees the full generic contract type
     * despite erasure.
     */
    private val useCase: BpCouponContract.BpCouponUseCase = injector(app).kodein.Instance(BpCouponUseCaseTypeReference())
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase =injector(app).kodein.Instance(SynchronizationUseCaseTypeReference())


    init {

        // Runs independently of the coupon load; when it emits, only couponStatusList is replaced.
        synchronizationUseCase.getDictionary("COUPON_STATUSES").subscribeWith(ViewModelObserver(
            this,
            onNext = {
                setState(getState().copy(couponStatusList = it as List<BpDictionary>))
            })).addTo(disposables)

        // If the result's value is null, the spinner is cleared and the previous coupon stays in
        // state. If it is non-null, the coupon is set and showProgress is cleared in one copy.
        useCase.getCoupon(couponId)
            .doOnSubscribe {
                // Set on subscription, before any result arrives, so progress covers the whole
                // load.
                setState(getState().copy(showProgress = true))
            }
            .doOnError {
                // doOnError runs before the error reaches the ViewModelObserver, so the spinner is
                // already cleared by then.
                setState(getState().copy(showProgress = false))
            }
            .subscribeWith(ViewModelObserver(
                this,
                onNext = {
                        it.value?.let { coupon ->
                            setState(getState().copy(coupon = coupon, showProgress = false))
                        } ?: setState(getState().copy(showProgress = false))
                })
            ).addTo(disposables)

    }

    /**
     * Starting state for the base view model, with every field at its data class default.
     */
    override fun getDefaultViewState(): BpCouponContract.BpCouponDetailsViewState {
        return BpCouponContract.BpCouponDetailsViewState()
    }

}
