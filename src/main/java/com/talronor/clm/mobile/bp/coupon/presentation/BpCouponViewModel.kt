/*
 * Loads the active, used and expired coupon lists from the use case when the view model is created
 * and publishes all three in one view-state update, with a progress flag set around the load. The
 * use case is taken from the application's Kodein container in a property declared before the init
 * block, so it is ready when the block subscribes. Each subscription is added to the shared
 * disposables.
 */
package com.talronor.clm.mobile.bp.coupon.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponUseCase
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponViewState
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract.BpCoupon
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.Instance
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import kotlin.Triple

class BpCouponViewModel(application: Application) : BaseViewModel<BpCouponViewState>(application), BpCouponContract.BpCouponViewModel {

    private val useCase: BpCouponUseCase = application.injector().kodein.Instance(BpCouponUseCaseType(), null)

    override fun getDefaultViewState(): BpCouponViewState {
        return BpCouponViewState()
    }

    init {
        // zip emits once each of the three streams has produced an item, pairing their nth items
        // into a Triple; an error from any one stream ends the combined stream.
        Observable.zip(useCase.getSortedActiveCoupons(), useCase.getSortedUsedCoupons(), useCase.getSortedExpiredCoupons(),
                Function3<List<BpCoupon>, List<BpCoupon>, List<BpCoupon>, Triple<List<BpCoupon>, List<BpCoupon>, List<BpCoupon>>> { t1, t2, t3 -> Triple(t1, t2, t3) })
                .doOnSubscribe { setState(getState().copy(showProgress = true)) }
                .doOnError { setState(getState().copy(showProgress = false)) }
                .subscribeWith(ViewModelObserver(this) { triple ->
                    setState(getState().copy(couponsActiveList = triple.first, couponsUsedList = triple.second, couponsExpiredList = triple.third, showProgress = false))
                })
                .addTo(disposables)
    }

    /**
     * Runs the use case's refresh; the progress flag is cleared both on completion and on error,
     * so a finished or failed refresh leaves showProgress false.
     */
    override fun updateCoupons() {
        useCase.updateCoupons()
                .doOnError { setState(getState().copy(showProgress = false)) }
                .subscribeWith(ViewModelCompletableObserver(this) {
                    setState(getState().copy(showProgress = false))
                })
                .addTo(disposables)
    }
}
