/*
 * Presenter for the virtual pot screen. At construction it subscribes to the view's continue
 * clicks, and each click builds a request from view-model state and passes it to
 * viewModel.virtualPot. New states come back through onViewStateChanged, which moves to a success
 * or error route or renders the state. The view stores pump and coupon choices in the view model
 * through the save methods, and they are read back when continue is clicked.
 */
package com.talronor.clm.mobile.bp.virtual_pot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract.BpVirtualPot
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract.BpVirtualPotRoutes.BpVirtualPotCouponRoute
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract.BpVirtualPotRoutes.BpVirtualPotErrorRoute
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract.BpVirtualPotRoutes.BpVirtualPotSuccessRoute
import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList

class BpVirtualPotPresenter(
        val view: BpVirtualPotContract.BpVirtualPotView,
        viewModel: BpVirtualPotContract.BpVirtualPotViewModel,
        val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) : BpVirtualPotContract.BpVirtualPotPresenter,
        BasePresenter<BpVirtualPotContract.BpVirtualPotViewState, BpVirtualPotContract.BpVirtualPotViewModel>(viewModel, uiEventHandler) {

    /**
     * The subscription goes into the disposables inherited from BasePresenter rather than being
     * held here.
     */
    init {
        view.onContinueClick()
                .subscribe {
                    onContinueClick()
                }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.VIRTUAL_POT.first, BpGoogleAnalyticsClassName.VIRTUAL_POT.second)
    }

    /**
     * The details view is logged on destroy only if the current state is not showing the error
     * screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!viewModel.state.showErrorScreen) {
            analytics.logView(BpGoogleAnalyticsClassName.VIRTUAL_POT_DETAILS.first, BpGoogleAnalyticsClassName.VIRTUAL_POT_DETAILS.second)
        }
    }

    override fun onViewStateChanged(state: BpVirtualPotContract.BpVirtualPotViewState) {
        // Success is checked before error, so a state with both flags routes to success. Only
        // states with neither flag are rendered. The success route carries an empty string and the
        // transaction id; the error route carries the error's string form and 0.
        when{
            state.showSuccessScreen -> router.nextScreen(BpVirtualPotSuccessRoute(BpVirtualPot("", state.transactionId)))
            state.showErrorScreen -> router.nextScreen(BpVirtualPotErrorRoute(BpVirtualPot(state.error.toString(),0)))
            else -> view.render(state)
        }
    }

    private fun onContinueClick() {
        // Location id becomes a String and the checked pump number a Long, both read from the
        // view-model state at click time.
        val request = BpVirtualPotDataContract.Request.BpVirtualPotRequest(
                locationCode = viewModel.state.locationId.toString(),
                pumpNo =  viewModel.state.pumpNoChecked.toLong(),
                coupons = getCouponsChecked()
        )
        viewModel.virtualPot(request)
    }

    override fun goToCouponDetailsView(couponId: Long) {
        router.nextScreen(BpVirtualPotCouponRoute(BpCouponContract.BpCouponModel(couponId, true)))
    }

    override fun savePumpNo(pumpNo: Int) {
        viewModel.savePumpNo(pumpNo)
    }

    override fun getCheckedPumpNumber() = viewModel.state.pumpNoChecked

    override fun saveCouponsChecked(checkCouponsList: MutableList<Pair<Int, String>>) {
        viewModel.saveCouponsChecked(checkCouponsList)
    }

    /**
     * Only the String part of each stored pair is kept, in list order; the Int part is dropped. An
     * empty selection gives an empty list.
     */
    private fun getCouponsChecked(): List<String> {
        val arrayList = ArrayList<String>()

        viewModel.state.checkCouponsList.map { couponsChecked ->
            arrayList.add(couponsChecked.second)
        }

        return arrayList
    }
}
