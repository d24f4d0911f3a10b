/*
 * Wraps the Google Pay PaymentsClient for the payment screen: it checks whether Google Pay is
 * ready and opens the payment sheet, then turns the results into listener calls. isReadyToPay and
 * getToken each store the listener they are given, and results reach those stored listeners later.
 * The payment sheet's answer comes back asynchronously through activityResult under
 * LOAD_PAYMENT_DATA_REQUEST_CODE, so the host must forward activity results to this object as a
 * CLMCallback.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay

import android.app.Activity
import android.content.Intent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

class BpGooglePayProviderImp(private val activityWrapper: ActivityWrapper) : BpPaymentContract.BpGooglePayProvider, Architecture.CLMCallback {

    companion object{
        /**
         * Tags the activity launched by resolveTask in getToken; activityResult acts only on this
         * request code and ignores all others.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 997
    }

    private var readyToPayListener: BpPaymentContract.BpGooglePayProvider.ReadyToPayListener? = null
    /**
     * Set by getToken; activityResult reports to whichever listener was set last, or to nobody if
     * getToken was never called.
     */
    private var paymentListener: BpPaymentContract.BpGooglePayProvider.PaymentListener? = null

    private lateinit var paymentsClient: PaymentsClient

    /**
     * The client is assigned only if the wrapper has an activity at construction; otherwise it
     * stays uninitialized, and isReadyToPay or getToken would throw on access.
     */
    init{
        activityWrapper.activity?.let {
            paymentsClient = createPaymentsClient(it)
        }
    }

    override fun onNewIntent(intent: Intent): Boolean {
        // Both supertypes supply this method, so Kotlin needs an explicit super choice; the
        // provider interface's default is used.
        return super<BpPaymentContract.BpGooglePayProvider>.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<BpPaymentContract.BpGooglePayProvider>.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let{
                            PaymentData.getFromIntent(data)?.let { paymentData ->
                                handlePaymentSuccess(paymentData)
                            }
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        paymentListener?.paymentRequestCancel()
                    }
                    // AutoResolveHelper reports a failed payment sheet with this code; the status
                    // code from the intent is passed on, and nothing is sent if no status can be
                    // read.
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
                            paymentListener?.paymentRequestError(status.statusCode)
                        }
                    }
                }
            }
        }
    }

    private fun handlePaymentSuccess(paymentData: PaymentData) {
        paymentData.toJson()?.let {
            paymentListener?.paymentRequest(it)
        }
    }

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
            .build()

        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    override fun isReadyToPay(readyToPayListener: BpPaymentContract.BpGooglePayProvider.ReadyToPayListener){
        this.readyToPayListener = readyToPayListener
        // If the request JSON does not parse, fromJson yields null and no listener is called at
        // all.
        val request = IsReadyToPayRequest.fromJson(BpGooglePayUtil.isReadyToPayRequest)
        request?.let{
            val task = paymentsClient.isReadyToPay(request)
            task.addOnCompleteListener(
                OnCompleteListener { completedTask ->
                    try {
                        // getResult rethrows a failed task's ApiException, which goes to the
                        // listener passed in, while a success goes through the stored field.
                        completedTask.getResult(ApiException::class.java)?.let {
                            isGooglePayAvailable(it)
                        }
                    } catch (exception: ApiException) {
                        readyToPayListener.isGooglePayReturnError(exception)
                    }
                })
        }
    }

    private fun isGooglePayAvailable(available: Boolean){
        readyToPayListener?.isGooglePayAvailable(available)
    }

    override fun getToken(paymentListener: BpPaymentContract.BpGooglePayProvider.PaymentListener) {
        this.paymentListener = paymentListener
        val activity = activityWrapper.activity
        activity?.let{
            val request = PaymentDataRequest.fromJson(BpGooglePayUtil.paymentRequest())
            request?.let{
                val task = paymentsClient.loadPaymentData(request)
                // Opens the payment sheet or a resolution screen; the answer arrives later through
                // activityResult with this request code.
                AutoResolveHelper.resolveTask(task, activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
            }
        }
    }
}
