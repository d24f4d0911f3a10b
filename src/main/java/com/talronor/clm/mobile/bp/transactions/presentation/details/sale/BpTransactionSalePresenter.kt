/*
 * Presenter for a sale transaction's details screen: it renders view states from the view model,
 * asks the view model for missing location data, routes navigation, and downloads a PDF receipt
 * once write-external-storage permission is granted. For a download, downloadPdfReceipt stores the
 * transaction id and number, then either downloads at once or requests permission with this
 * presenter as the listener. A later grant reuses the stored values. On create the media provider
 * is registered with the callbacks handler, and it is removed on destroy; on start the view is
 * logged to analytics.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.sale

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.core.Architecture.CLMCallback
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.media.MediaContract.MediaProvider

class BpTransactionSalePresenter(
    val view: BpTransactionsContract.BpTransactionsDetailsSaleView,
    viewModel: BpTransactionsContract.BpTransactionDetailsSaleViewModel,
    val router: Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: UiEventHandler,
    private val callbacksHandler: CLMCallbacksHandler,
    private val mediaProvider: MediaProvider
) : BpTransactionsContract.BpTransactionsDetailsSalePresenter,
    CLMCallback,
    MediaProvider.WriteListener,
    BasePresenter<BpTransactionsContract.BpTransactionDetailsViewState, BpTransactionsContract.BpTransactionDetailsSaleViewModel>(
        viewModel,
        uiEventHandler
    ) {

    /**
     * Holds the id between the permission request and its result; it stays null until
     * downloadPdfReceipt runs, so a grant before any request downloads nothing.
     */
    private var transactionId: Long? = null
    private var transactionNo: String = ""

    // The media provider receives permission results through the callbacks handler
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(mediaProvider as CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.TRANSACTIONS_DETAILS_SALE.first,
            BpGoogleAnalyticsClassName.TRANSACTIONS_DETAILS_SALE.second
        )
    }

    override fun onViewStateChanged(state: BpTransactionsContract.BpTransactionDetailsViewState) {

        // These checks run on every state change: the type code is fetched only while the type is
        // empty and the transaction has an address.
        state.transaction?.let {
            if (state.locationType.isEmpty() && it.locationAddress != null) {
                viewModel.getLocationTypeCode()
            }
        }
        state.transaction?.let {
            // A distance of exactly 0f counts as not yet known and triggers the current-location
            // action.
            if (state.locationDistance == 0f && it.locationAddress != null)
                viewModel.useCurrentLocationAction()
        }
        view.render(state)
    }

    override fun goToContactView() {
        router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionContactRoute)
    }

    override fun downloadPdfReceipt(id: Long, transactionNo: String) {
        this.transactionId = id
        this.transactionNo = transactionNo
        // The id and number must be stored before this check, because a permission grant arrives
        // later in onWriteExternalPermissionGranted, which reads them back.
        if (mediaProvider.isWriteExternalPermissionGranted()) {
            viewModel.downloadPdfReceipt(id, transactionNo)
        } else {
            mediaProvider.requestWriteExternalPermission(this)
        }
    }

    override fun previousScreen() {
        router.previousScreen()
    }

    override fun goToCouponDetailsView(couponId: Long) {
        router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionCouponRoute(couponId))
    }

    /**
     * Returns the sflId of the first list entry whose code matches; a null type or no match gives
     * null.
     */
    override fun getLocationImageId(locationType: String?): String? {
        locationType ?: return null
        viewModel.state.locationTypeList.forEach {
            if (it.code == locationType) {
                return it.sflId
            }
        }
        return null
    }

    override fun onWriteExternalPermissionGranted() {
        transactionId?.let {
            viewModel.downloadPdfReceipt(it, transactionNo)
        }
    }

    /**
     * Denial only writes to both logs; no download starts and the view is not told.
     */
    override fun onWriteExternalPermissionDenied() {
        ClmLogger.log("NO PERMISSION TO WRITE EXTERNAL STORAGE")
        LogUtils.logLine("NO PERMISSION TO WRITE EXTERNAL STORAGE")
    }

    override fun showContactFromList(showContactFromList: Boolean) {
        viewModel.showContactFromList(showContactFromList)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Mirrors the registration in onCreate, so the handler stops delivering results to the
        // media provider after destroy.
        callbacksHandler.removeCallback(mediaProvider as CLMCallback)
    }
}
