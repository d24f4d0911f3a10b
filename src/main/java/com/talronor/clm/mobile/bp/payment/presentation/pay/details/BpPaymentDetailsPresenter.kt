/*
 * Presenter between the payment details view and its view model. It passes the user's pump,
 * product, coupon, voucher, vehicle and odometer choices into the view model and sends navigation
 * through the router. Pressing continue starts re-authentication through the lock screen manager,
 * which reports back through the listener methods this presenter implements; success starts
 * payment authorization. Each new view state is then checked for a transfer, which decides whether
 * to open an external app, store the mobile transaction id, open the 3DS web screen, check
 * transaction status or just render. The lock screen manager is registered as a callback on create
 * and removed on destroy, so those two lifecycle events must stay paired.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.details

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponModel
import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract.BpLockScreenManager
import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract.BpLockScreenManager.BpReAuthenticateListener
import com.talronor.clm.mobile.bp.lock_screen.data.BpLockScreenException.LockScreenException
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDetailsView
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDetailsViewModel
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDetailsViewState
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.ServiceTemporaryBlockedException
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.CLMCallback
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Style
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger

/**
 * The view model is handed to BasePresenter and is not kept here, while view, router and
 * uiEventResolver are public properties.
 */
class BpPaymentDetailsPresenter(
    val view: BpPaymentDetailsView,
    viewModel: BpPaymentDetailsViewModel,
    val router: Router,
    private val navigator: Navigator<Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    private val callbacksHandler: CLMCallbacksHandler,
    private val lockScreenManager: BpLockScreenManager,
    val uiEventResolver: UiEventResolver,
    uiEventHandler: UiEventHandler
) :
    BasePresenter<BpPaymentDetailsViewState, BpPaymentDetailsViewModel>(
        viewModel,
        uiEventHandler
    ), BpPaymentContract.BpPaymentDetailsPresenter, BpReAuthenticateListener {

    /**
     * Both flags start true, so until saveVehicleId or saveOdometer is called the fields count as
     * blank; only those two methods change them.
     */
    private var isBlankVehicleId = true
    private var isBlankOdometer = true

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The same cast is repeated in onDestroy so that the exact object added here is the one
        // removed.
        callbacksHandler.addCallback(lockScreenManager as CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Logs a screen view every time the lifecycle reaches ON_START, so returning to the screen
        // logs it again.
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT.first,
            BpGoogleAnalyticsClassName.PAYMENT.second
        )
    }

    override fun savePumpNo(pumpNo: Int) {
        viewModel.savePumpNo(pumpNo)
    }

    override fun getCheckedPumpNumber(): Int {
        return viewModel.state.pumpNoChecked
    }

    override fun saveProduct(code: String, name: String) {
        viewModel.saveProduct(code, name)
    }

    override fun getCheckedProduct(): Pair<String, String> {
        return viewModel.state.productChecked
    }

    override fun goToCouponDetailsView(couponId: Long) {
        router.nextScreen(BpPaymentScreenRoute.CouponPaymentRoute(BpCouponModel(couponId, history = true)))
    }

    override fun goToVoucherDetailsView(couponId: Long) {
        // The second BpCouponModel argument (history) is passed positionally here, while the
        // coupon route names it.
        router.nextScreen(BpPaymentScreenRoute.VoucherPaymentRoute(BpCouponModel(couponId, true)))
    }

    override fun saveCouponChecked(checkCoupon: Pair<Int, String>) {
        viewModel.saveCouponChecked(checkCoupon)
    }

    override fun saveVouchersChecked(checkedVoucherList: List<Pair<Int, String>>) {
        viewModel.saveVouchersChecked(checkedVoucherList)
    }

    override fun saveVehicleId(vehicleId: String) {
        // isBlank is true for empty and whitespace-only input, so "  " marks the vehicle id blank
        // even though the raw text is still saved.
        isBlankVehicleId = vehicleId.isBlank()
        viewModel.saveVehicleId(vehicleId)
    }

    override fun saveOdometer(odometer: String) {
        isBlankOdometer = odometer.isBlank()
        viewModel.saveOdometer(odometer)
    }

    override fun showErrors(showErrors: Boolean) {
        viewModel.showErrors(showErrors)
    }

    override fun isBlankOdometer() = isBlankOdometer

    override fun isBlankVehicleId() = isBlankVehicleId

    /**
     * The progress bar stays up until the lock screen manager calls one of the listener methods
     * below.
     */
    override fun onContinuePressed() {
        view.showProgressBar()
        lockScreenManager.reAuthenticateUser(this)
    }

    override fun onSuccessAuthenticate() {
        view.hideProgressBar()
        // The progress bar is hidden before authorization starts; the resulting transfer is
        // handled later in onViewStateChanged.
        viewModel.paymentAuthorization()
    }

    override fun onCancelAuthenticate() {
        view.hideProgressBar()
        ClmLogger.log("BpPaymentDetailsPresenter | onCancelAuthenticate()")
    }

    override fun onErrorAuthenticate(error: LockScreenException) {
        // The progress bar is not hidden here; control moves to the lock screen route.
        router.nextScreen(BpPaymentScreenRoute.PaymentLockScreenRoute)
    }

    override fun onPaymentItemClick() {
        router.nextScreen(BpPaymentScreenRoute.PaymentMethodsListRoute)
    }

    /**
     * Branch order matters because the first two branches both need a non-blank intentUrl and
     * differ only by the saved-id flag. Worked flow: a transfer with intentUrl set and the flag
     * false goes to the install check, which may save the id; a later state with the flag true
     * launches the chooser. With intentUrl blank and payUrl set, the id is saved first, then the
     * saved state opens the 3DS web screen. With both URLs blank and a non-zero id, the
     * status-check screen opens. A state with no transfer renders only when render is true.
     */
    override fun onViewStateChanged(state: BpPaymentDetailsViewState) {
        if (state.savedLocalMobileTransactionId && state.transfer != null && state.transfer!!.intentUrl.isNotBlank()) {
            startBancontactApplication(prepareIntent(state.transfer!!.intentUrl))
            // renderer() follows each launch or navigation that hands the transfer off, but not
            // the two id-saving branches.
            viewModel.renderer()
        } else if (state.transfer != null && state.transfer!!.intentUrl.isNotBlank()) {
            view.hideProgressBar()
            checkIfApplicationHasBeenInstalled(state.transfer!!)
        } else if (state.transfer != null && state.transfer!!.intentUrl.isBlank() && state.transfer!!.payUrl.isNotBlank() && !state.savedLocalMobileTransactionId) {
            viewModel.saveMobileTransactionId(state.transfer!!.mobileTransactionId)
        } else if (state.transfer != null && state.transfer!!.intentUrl.isBlank() && state.transfer!!.payUrl.isBlank() && state.transfer!!.mobileTransactionId != 0L) {
            view.hideProgressBar()
            router.nextScreen(
                BpPaymentScreenRoute.CheckingTransactionStatusRoute(
                    state.transfer!!
                )
            )
            viewModel.renderer()
        } else if (state.savedLocalMobileTransactionId && state.transfer != null && state.transfer!!.intentUrl.isBlank() && state.transfer!!.payUrl.isNotBlank()) {
            router.nextScreen(BpPaymentScreenRoute.Web3dsRoute(state.transfer!!))
            viewModel.renderer()
        } else if (state.render) {
            view.render(state)
        }
    }

    private fun checkIfApplicationHasBeenInstalled(transfer: BpCommonTransactionStatusTransfer) {
        // The transaction id is saved only when the external app is found for this intentUrl,
        // which leads to the launch branch in onViewStateChanged.
        if (PaymentUtils.bancontactHasBeenInstalled(view.getContext(), transfer.intentUrl)) {
            viewModel.saveMobileTransactionId(transfer.mobileTransactionId)
        } else {
            // If no app is found, the transaction is cancelled with its id and mopId before the
            // user is told why.
            viewModel.cancelTransaction(transfer.mobileTransactionId, transfer.mopId)
            showDialog()
        }
    }

    private fun startBancontactApplication(intent: Intent) {
        // A chooser wraps the intent so the user picks which installed app handles the URL.
        view.getContext().startActivity(
            Intent.createChooser(
                intent,
                view.getContext().getString(R.string.labels_payment_bancontact_chooser_title)
            )
        )
    }

    /**
     * The argument is the transfer's intentUrl, despite the parameter name.
     */
    private fun prepareIntent(payUrl: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is set because the intent is started through view.getContext(), which may not be
            // an Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(payUrl)
        }
    }

    private fun showDialog() {
        // The title, message and OK label come from string resources through the view's context.
        navigator.showCLMDialog(
            BpDialog.getInstance(
                view.getContext().getString(R.string.profile_dialog_information),
                view.getContext().getString(R.string.labels_pay_dialog_missingBancontactApplication),
                null,
                "",
                {},
                view.getContext().getString(R.string.dialog_ok)
            )
        )
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Only this exception type gets a long error snackbar; every other error falls through to
        // the base handling.
        if (errorResult.cause is ServiceTemporaryBlockedException) {
            uiEventResolver.showSnackbar(
                messageRes = R.string.labels_pay_serviceTemporaryBlocked,
                style = Style.ERROR,
                UiEventResolver.Duration.LONG
            )
        } else {
            super.handleErrorEvent(errorResult)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removes the callback added in onCreate so the handler stops holding the lock screen
        // manager after this screen is destroyed.
        callbacksHandler.removeCallback(lockScreenManager as CLMCallback)
    }
}
