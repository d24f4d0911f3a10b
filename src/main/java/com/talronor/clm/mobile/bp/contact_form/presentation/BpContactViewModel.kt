/*
 * Loads the contact parameters through the synchronization use case and turns them into the view
 * state the contact screen renders. Loading starts when the view model is constructed and can be
 * repeated through getParameters, which is what the retry button calls. Each request sets
 * showProgress on subscribe and clears it on error or after a result. A result copies the named
 * values into state, along with the raw list that the screen checks for emptiness.
 */
package com.talronor.clm.mobile.bp.contact_form.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpContactViewModel(val app: Application) : BaseViewModel<BpContactFormContract.BpContactViewState>(app), BpContactFormContract.BpContactViewModel{

    override fun getDefaultViewState() = BpContactFormContract.BpContactViewState()

    /**
     * Declared above the init block so it is already initialised there: Kotlin runs property
     * initialisers and init blocks in textual order.
     */
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()

    /**
     * All requested codes go to the use case as one comma-separated string.
     */
    private val parameterCodes =
        "APP_CONTACT_COORDINATES_LATITUDE," +
                "APP_CONTACT_COORDINATES_LONGITUDE," +
                "APP_CONTACT_PHONE_NUMBER," +
                "APP_CONTACT_EMAIL," +
                "APP_CONTACT_ADDRESS," +
                "APP_CONTACT_NAME"
    init {
        getParameters()
    }

    override fun getParameters() {
        // Every call starts a new request. The subscription is added to disposables so it ends
        // with the view model.
        synchronizationUseCase.getParameters(parameterCodes)
            .doOnSubscribe {
                setState(state.copy(showProgress = true))
            }
            .doOnError {
                setState(state.copy(showProgress = false))
            }
            .subscribeWith(ViewModelObserver(this, onNext = { config ->
                var latitude: Double? = null
                var longitude: Double? = null
                var phone = ""
                var email = ""
                var name = ""
                var address = ""
                config.forEach {
                    // Values are matched by parameter name. Keys that are absent leave coordinates
                    // null and strings empty, which the screen hides.
                    when(it.name){
                        "APP_CONTACT_COORDINATES_LATITUDE" -> latitude = it.value.toDoubleOrNull()
                        "APP_CONTACT_COORDINATES_LONGITUDE" -> longitude = it.value.toDoubleOrNull()
                        "APP_CONTACT_PHONE_NUMBER" -> phone = it.value
                        "APP_CONTACT_EMAIL" -> email = it.value
                        "APP_CONTACT_NAME" -> name = it.value
                        "APP_CONTACT_ADDRESS" -> address = it.value
                        else -> phone = it.value
                    }
                }
                setState(state.copy(
                    latitude = latitude,
                    longitude = longitude,
                    phoneNumber = phone,
                    email = email,
                    name = name,
                    address = address,
                    parameters = config,
                    showProgress = false
                ))
            }))
            .addTo(disposables)
    }

}
