/*
 * Holds the splash state. It seeds the state with any activation token, sets changeScreen after a
 * fixed delay, and exposes the walkthrough preference the presenter checks. On creation it also
 * fetches the Firebase instance token and saves it through the notification repository. That save
 * subscription is added to the view model's disposables.
 */
package com.talronor.clm.mobile.bp.splash

import android.app.Application

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class BpSplashViewModel(app: Application, activationToken: String?) : BaseViewModel<BpSplashContract.BpSplashScreenViewState>(app), BpSplashContract.BpSplashViewModel {

    private val WALKTHROUGH_SEEN: String = "WALKTHROUGH_SEEN"
    private val synchronizationUseCase = injector(app).instance<SynchronizationContract.SynchronizationUseCase>()
    private val notificationRepository: CommunicationContract.NotificationRepository = injector(app).instance()

    override val walkthrough: String?
        get() = synchronizationUseCase.getLocalPreference(WALKTHROUGH_SEEN)

    init {
        // A null or empty token leaves the default empty string in place.
        if (!activationToken.isNullOrEmpty()) {
            state = state.copy(activationToken = activationToken)
        }
        // Fires once after BpSplashPresenter.DELAY, which is 1000 ms. The copied state with
        // changeScreen true is what triggers the presenter's navigation.
        Completable.timer(BpSplashPresenter.DELAY, TimeUnit.MILLISECONDS).subscribeOnMainScheduler(Action {
            state = state.copy(changeScreen = true)
        })

        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        firebaseInstanceId.instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(instanceIdResult: InstanceIdResult) {
                val newToken = instanceIdResult.token
                // The subscription is added to disposables along with the view model's other
                // subscriptions.
                notificationRepository.saveFirebaseTokenInRunningApp(newToken).subscribeWith(ViewModelCompletableObserver(this@BpSplashViewModel) {
                    ClmLogger.log("DEVICE_TOKEN saved")
                }).addTo(disposables)
            }
        })
    }

    override fun getDefaultViewState() = BpSplashContract.BpSplashScreenViewState(false)

    override fun cleanActivationToken() {
        // Changes the current state object in place, so the state setter is not called for this
        // change.
        state.activationToken = ""
    }
}
