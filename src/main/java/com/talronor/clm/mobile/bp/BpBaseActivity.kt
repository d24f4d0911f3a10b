/*
 * Base screen for the app's activities. On creation it injects its use cases, refreshes the bottom
 * menu, creates and stores payment identifiers if none exist yet, and loads the customer. The
 * customer's consent fields are checked against flavor-specific rules, and the result is pushed
 * into a BehaviorSubject. A combineLatest subscription on that subject sends the user to the
 * "UNCOMPLETED_DATA" screen whenever a result has shouldDisplay set. Every subscription is
 * disposed in onDestroy.
 */
package com.talronor.clm.mobile.bp

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobile.bp.util.SuperSecuredUUID
import com.talronor.clm.mobile.bp.util.menu.BpBottomMenu
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

open class BpBaseActivity : BaseActivity() {

    /**
     * Holds the subscription that saves the generated payment identifiers; it stays null when
     * identifiers already exist.
     */
    private var disposable: Disposable? = null
    private var getCustomerDisposable: Disposable? = null
    private var getCardDisposable: Disposable? = null
    private var getParameterDisposable: Disposable? = null
    private var observableBehaviorDisposable: Disposable? = null

    private lateinit var paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase
    private lateinit var router: Architecture.Router
    private lateinit var synchronizationUseCase: SynchronizationContract.SynchronizationUseCase
    private lateinit var memberUseCase: MemberContract.MemberUseCase
    private lateinit var cardUseCase: BpCardContract.BpCardUseCase
    private lateinit var localRepository: Architecture.LocalRepository

    /**
     * Sources merged by handleIncompleteData; the first element whose shouldDisplay is true
     * decides whether to navigate.
     */
    private val observableList = arrayListOf<Observable<BpIncompletePermissionsContract.BpIncompletePermissions>>()
    /**
     * Starts with shouldDisplay = false, so combineLatest emits at once without navigating. It
     * also replays the latest customer check to a subscriber that arrives after it.
     */
    private val isIncompleteData = BehaviorSubject.createDefault(BpIncompletePermissionsContract.BpIncompletePermissions(shouldDisplay = false))

    /**
     * Matched against each stored customer card's identifierTypeCode and status when deciding
     * which bpPt consent rule applies.
     */
    private var IDENTIFIER_TYPE_CODE = "PAL"
    private var IDENTIFIER_STATUS = "A"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The menu view must already be in the layout once super.onCreate returns, or this lookup
        // fails before anything is injected.
        findViewById<BpBottomMenu>(R.id.omv_menu).refreshMenu()

        // All lateinit use cases are assigned here, before the three calls below read them;
        // reordering would throw UninitializedPropertyAccessException.
        router = injector().instance()
        synchronizationUseCase = injector().instance()
        paymentIdentifierUseCase = injector().instance()
        memberUseCase = injector().instance()
        cardUseCase = injector().instance()
        localRepository = injector().instance()

        prepareSuperSecureUUID()
        // This runs before handleIncompleteData subscribes, which is fine: a result pushed early
        // is kept by the BehaviorSubject and delivered on subscription.
        getCustomerDetails()
        handleIncompleteData()
    }

    private fun prepareLanguage(){
        // check is accept language exist
        synchronizationUseCase.getLocalPreference(LANGUAGE)?.let {
            updateResources(it)
            findViewById<BpBottomMenu>(R.id.omv_menu).refreshMenu()

            // change language in header
            this.injector().instance<Architecture.HeaderInterceptor>().addHeader("Accept-Language" to it)
        }
    }

    /**
     * Builds a Locale from the language code. It makes that locale the JVM default and writes it
     * into the shared Configuration, using setLocale on API 24+ and the deprecated field below
     * that. It then pushes the configuration to both the activity's and the application's
     * resources, so strings loaded from either use the new language.
     */
    private fun updateResources(lang: String) {
        val locale = Locale(lang)
        val res = this.resources
        val dm = res.displayMetrics
        val conf = res.configuration

        @Suppress("DEPRECATION")
        val previousLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.locales[0]
        } else {
            conf.locale
        }

        Locale.setDefault(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            conf.locale = locale
        }

        @Suppress("DEPRECATION")
        res.updateConfiguration(conf, dm)

        val applicationContext = this.application
        @Suppress("DEPRECATION")
        applicationContext.resources.updateConfiguration(conf, dm)
    }

    private fun prepareSuperSecureUUID() {

        // Identifiers are generated only when getPaymentIdentifiers returns null, so existing ones
        // are never replaced on later launches.
        if (isNotGeneratedUuid())
        {
            // Reads the device's ANDROID_ID from Settings.Secure and passes it to
            // SuperSecuredUUID.
            val androidId = Settings.Secure.getString(contentResolver, SECTER)
            val uuid = SuperSecuredUUID(androidId)

            // generate() is called twice, which produces two separate values, and each is
            // lowercased before both are saved in one call.
            disposable = paymentIdentifierUseCase.setPaymentIdentifiers(uuid.generate().toLowerCase(), uuid.generate().toLowerCase())
                .subscribeWith(object: DisposableCompletableObserver() {
                    override fun onComplete() {
                        ClmLogger.log("onComplete | SecureUUID saved")
                    }

                    // A failed save is only logged; no retry happens within this activity.
                    override fun onError(e: Throwable) {
                        ClmLogger.log("onError: ${e.localizedMessage}")
                    }
                })

            // This is logged right after subscribing, whether or not the save has completed or
            // succeeded.
            ClmLogger.log("SecureUUID generated")
        }
    }

    private fun isNotGeneratedUuid(): Boolean = paymentIdentifierUseCase.getPaymentIdentifiers() == null

    private fun handleIncompleteData() {
        // Dodanie do listy nowego obserwable
        observableList.add(isIncompleteData)

        // "obserwacja" listy obserwabli i zwrocenie pierwszego elementu z shouldDisplay
        val observable = Observable.combineLatest(observableList) {
            // combineLatest passes an Array<Any>, so each entry is cast back to
            // BpIncompletePermissions. With no entry flagged, a default non-displaying value is
            // returned.
            it.asList()
                .map { it as BpIncompletePermissionsContract.BpIncompletePermissions }
                .find { it.shouldDisplay }
                ?: BpIncompletePermissionsContract.BpIncompletePermissions(shouldDisplay = false)
        }

        // Jesli shouldDisplay: przejscie na ekran uzupelnienia zgod
        observableBehaviorDisposable = observable.subscribe {
            // Navigation happens for every emission with shouldDisplay true, so each repeated
            // customer emission can open the screen again.
            if (it.shouldDisplay) router.nextScreen(BaseRouter.RouteAction("UNCOMPLETED_DATA", it))
        }
    }

    /* sprawdza czy klient posiada wymagane zgody
       i przekazuje wynik do isIncompleteData
    */

    private fun getCustomerDetails() {
        // getCustomer may emit more than once. Each ClmOptional with a value re-runs the consent
        // check and pushes a fresh result into isIncompleteData.
        getCustomerDisposable = memberUseCase.getCustomer().subscribeWith(object: DisposableObserver<ClmOptional<CustomerDetails>>() {
            override fun onComplete() = ClmLogger.log("getCustomerDetails() | onComplete()")

            override fun onNext(t: ClmOptional<CustomerDetails>) {
                // An empty ClmOptional is ignored, which leaves the last pushed result in place.
                t.value?. let {
                    // Stored customer cards are read from the local repository and only matter for
                    // the bpPt flavor.
                    val list = localRepository.getList(BpCustomerCardDataContract.BpCustomerCard::class.java)
                    val customer = (it as BpMemberDataContract.BpCustomerDetails)

                    // Sprawdzenie flavoru
                    if (baseContext.injector().instance<BpBuildConfig>().flavor == "bpPt") {

                        /* Jesli flavor bpPt
                           Sprawdzamy czy customer id status jest aktywny
                          */
                        val accessible = list.filter { it.identifierTypeCode == IDENTIFIER_TYPE_CODE }.any { it.status == IDENTIFIER_STATUS }
                        // Example: a card with identifierTypeCode "PAL" and status "A" makes
                        // accessible true. A customer who accepted terms and has adverts and
                        // geoLocation set but analytics null then gets shouldDisplay = true. In
                        // every branch, a null permissions object means no prompt is shown.
                        if (accessible) {
                            /* Id aktywne wymagane wszystkie zgody
                               sprawdzamy czy uzytkownik je zwrocil
                             */
                            if (customer.permissions != null && (customer.termAndConditionAcceptance == null
                                        || customer.termAndConditionAcceptance == false
                                        || customer.permissions!!.adverts == null
                                        || customer.permissions!!.geoLocation == null
                                        || customer.permissions!!.analytics == null)) {
                                // NOT All off fields exists
                                isIncompleteData.onNext(BpIncompletePermissionsContract
                                    .BpIncompletePermissions(true, true, true, true, shouldDisplay = true))
                            } else {
                                // All off fields exists
                                isIncompleteData.onNext(BpIncompletePermissionsContract.BpIncompletePermissions(shouldDisplay = false))
                            }
                        } else {
                            /* Klient nie ma aktywnego loyalty id
                             */
                            if (customer.permissions != null && !(customer.termAndConditionAcceptance == true
                                        && customer.permissions?.adverts != null
                                        && customer.permissions?.thirdPartyAdverts != null
                                        && customer.permissions?.geoLocation != null)) {
                                // NOT All fields exists
                                isIncompleteData.onNext(BpIncompletePermissionsContract
                                    .BpIncompletePermissions(true, true, true, thirdPartyAdverts = true, shouldDisplay = true))
                            } else {
                                // all fields exists
                                isIncompleteData.onNext(BpIncompletePermissionsContract.BpIncompletePermissions(shouldDisplay = false))
                            }
                        }
                    } else {

                        /* Pozostale flavory
                         */
                        if (customer.permissions != null && !(customer.termAndConditionAcceptance != null
                                    && customer.permissions?.adverts != null
                                    && customer.permissions?.analytics != null
                                    && customer.permissions?.geoLocation != null)) {
                            // NOT All fields exists
                            isIncompleteData.onNext(BpIncompletePermissionsContract
                                .BpIncompletePermissions(true, true, true, analytics = true, shouldDisplay = true))
                        } else {
                            // all fields exists
                            isIncompleteData.onNext(BpIncompletePermissionsContract.BpIncompletePermissions(shouldDisplay = false))
                        }
                    }
                }
            }

            // Errors are only logged, so isIncompleteData keeps its previous value and no
            // navigation follows.
            override fun onError(e: Throwable) = ClmLogger.log("getCustomerDetails() | onError: ${e.localizedMessage}")
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing here stops late callbacks from getCustomer, the identifier save or the
        // combined observable from pushing results or navigating after the activity is destroyed.
        disposable?. dispose()
        getCustomerDisposable?. dispose()
        observableBehaviorDisposable?. dispose()
        getCardDisposable?. dispose()
        getParameterDisposable?. dispose()
    }

    companion object {
        private const val SYS_PD_IDENTIFIER_TYPE =  "SYS_PD_IDENTIFIER_TYPE"
        /**
         * Key passed to Settings.Secure.getString in prepareSuperSecureUUID.
         */
        private const val SECTER =  "android_id"
        private const val LANGUAGE = "LANGUAGE"
    }
}
