/*
 * Handles each geofence transition delivered to this background job. It opens the encrypted Realm
 * and reads the saved language, then runs one chained network sequence: two limit parameters, the
 * notification texts, and finally the offers, which are stored locally. The worker thread blocks
 * on a latch until that chain ends. A stored counter, a timestamp and the notification limit
 * decide whether the event is handled at all. An exit re-registers fences. An enter or dwell shows
 * one notification listing the highest-priority matching offers, and each shown notification
 * advances the counter and timestamp.
 */
package com.talronor.clm.mobile.bp.geofence

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.app.JobIntentService
import com.talronor.clm.mobile.bp.geofence.exception.QEightGeofenceException
import com.talronor.clm.mobile.bp.geofence.exception.QEightNoLocationEnabledException
import com.talronor.clm.mobile.bp.geofence.exception.QEightUnexpectedGeofenceTransitionStateException
import com.talronor.clm.mobile.bp.geofence.model.QEightEvent
import com.talronor.clm.mobile.bp.geofence.model.QEightGeofencePoint
import com.talronor.clm.mobile.bp.geofence.model.QEightState
import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobile.bp.offers.data.model.realm.BpOffer
import com.talronor.clm.mobile.bp.util.BpRealmMigration
import com.talronor.clm.mobile.bp.util.BpSecureSharedPreferences
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobile.bp.util.QEightJsonLogger
import com.talronor.clm.mobile.bp.util.RealmListJsonAdapterFactory2
import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRestRepository
import com.talronor.clm.mobile.bp.util.notification.BpNotificationContract
import com.talronor.clm.mobile.bp.util.notification.BpNotificationUtils
import com.talronor.clm.mobile.bp.util.realm.BpRealmModule
import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRemoteRepository
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes
import com.talronor.clm.mobileapp.communication.data.CommunicationRealmModule
import com.talronor.clm.mobileapp.core.data.headers.HeaderInterceptorImpl
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.realm.TokenModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.FulFillmentRealmModule
import com.talronor.clm.mobileapp.location.data.model.realm.LocationRealmModule
import com.talronor.clm.mobileapp.member.data.model.realm.MemberRealmModule
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionRealmModule
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.squareup.moshi.Moshi
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import io.realm.kotlin.where
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class Q8GeofenceTransitionsJobIntentService : JobIntentService() {

    /**
     * Title, subtitle and body are filled from web component attributes inside the network chain
     * and read later by showNotification, so they hold text only after that chain has reached its
     * third step.
     */
    private var title: String = ""
    private var subtitle: String = ""
    private var body: String = ""
    /**
     * The limits default to 0 until their parameters load. The notification limit gates the
     * counter check, and the offer limit caps how many offers one notification lists.
     */
    private var notificationLimit: Int = 0
    private var offerLimit: Int = 0

    /**
     * Reused across several open and close cycles. getToken reads this field, so it must be opened
     * just before that call and closed after, on the same thread.
     */
    private var realm: Realm? = null
    private var prefs: SharedPreferences? = null

    private var geofenceManager: QEightGeofenceManager? = null

    override fun onHandleWork(intent: Intent) {
        //Realm default config setup
        var key = ByteArray(64)
        // A 64-byte key is generated only on the first run and stored Base64 without line breaks.
        // Later runs decode the stored one, so the same key keeps opening the existing encrypted
        // file.
        val storedKey = BpSecureSharedPreferences[this, "realm_key"]
        if (storedKey == null) {
            SecureRandom().nextBytes(key)
            BpSecureSharedPreferences[this, "realm_key"] = Base64.encodeToString(key, Base64.NO_WRAP)
        } else {
            key = Base64.decode(storedKey, Base64.NO_WRAP)
        }
        val configuration = RealmConfiguration.Builder()
            .encryptionKey(key)
            .schemaVersion(14)
            .modules(
                Realm.getDefaultModule(),
                MemberRealmModule(),
                BpRealmModule(),
                LocationRealmModule(),
                FulFillmentRealmModule(),
                TransactionRealmModule(),
                CommunicationRealmModule())
            .migration(BpRealmMigration())
            .build()
        // Every later Realm.getDefaultInstance() call in this class, including the one on the IO
        // thread, depends on this default configuration being set first.
        Realm.setDefaultConfiguration(configuration)
        realm = Realm.getDefaultInstance()

        // Prefs
        prefs = getSharedPreferences("kwiatek", Context.MODE_PRIVATE)

        // Falls back to "nl" when no LANGUAGE row exists or its value is null. The value becomes
        // the Accept-Language header below.
        val language = realm!!.where(LocalPreferences::class.java)
            .equalTo("code", "LANGUAGE")
            .findFirst()?.value ?: "nl"

        realm?.close()

        val loggingInterceptor = HttpLoggingInterceptor(QEightJsonLogger())
            .apply { level = HttpLoggingInterceptor.Level.BODY }

        val headerInterceptor = HeaderInterceptorImpl()

        val client = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)

        // The header is registered before the first request in the chain goes out.
        headerInterceptor.addHeader(Pair("Accept-Language", language))

        val retrofit = Retrofit.Builder()
            .baseUrl(injector().instance<RestConfiguration>().url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(RealmListJsonAdapterFactory2()).build()))
            .client(client.build())
            .build()

        // The latch holds onHandleWork open until doFinally runs, whether the chain succeeds or
        // fails. Without it the method would return while requests are still pending on the IO
        // scheduler.
        val latch = CountDownLatch(1)
        retrofit.create(BpSynchronizationRestRepository::class.java)
            .getParameter(MOBILE_LOCAL_NOTIFICATIONS_LIMIT_KEY)
            .subscribeOn(Schedulers.io())
            .flatMap { numberOfNotifications ->
                notificationLimit = numberOfNotifications.value.toInt()
                // The chain is strictly sequential. The offer limit is requested only after the
                // notification limit has been stored, and a failure in any of the first three
                // calls goes straight to onError, so no notification is considered.
                retrofit.create(BpSynchronizationRestRepository::class.java)
                    .getParameter(OFFER_MAX_IN_NOTIFICATION_KEY)}
            .flatMap { numberOfOffers ->
                offerLimit = numberOfOffers.value.toInt()
                // Within these components, "title" and "subtitle" go to their own fields and any
                // other attribute name overwrites body, so the last such attribute wins.
                retrofit.create(BpWebComponentRemoteRepository::class.java)
                    .getWebComponentsByCode("MOBILE_GEOFENCE_LOCAL_NOTIFICATION_MESSAGE") }
            .flatMap { webComponents ->
                webComponents.forEach { webComponent ->
                    webComponent.items.forEach { webComponentItem ->
                        (webComponentItem as BpWebComponentAttributes).attributes.forEach { attribute ->
                            when (attribute.name) {
                                TITLE_KEY -> title = attribute.value
                                SUBTITLE_KEY -> subtitle = attribute.value
                                else -> body = attribute.value
                            }
                        }
                    }
                }
                // Realm is reopened here because this lambda runs on an IO thread, and getToken
                // needs an instance on that same thread.
                realm = Realm.getDefaultInstance()
                val token = getToken()
                realm?.close()
                // A failed offer request becomes an empty list, so the run still reaches the
                // notification decision, and saveOffers then stores nothing.
                retrofit.create(BpRestOfferRepository::class.java).getOffers(token)
                    .onErrorReturnItem(listOf()) }
            .doFinally { latch.countDown() }
            .subscribeBy(
                onError = {
                    ClmLogger.log(it.localizedMessage)
                },
                onSuccess = {
                    saveOffers(it)
                    ClmLogger.log(it.toString())
                    LogUtils.log(
                        Q8GeofenceTransitionsJobIntentService::class.java.simpleName,
                        "onHandleWork()",
                        it.toString()
                    )
                    val isYesterday = isYesterday(Date(prefs?.getLong("geofence_timestamp", 0) ?: 0))
                    val showNotification = (prefs?.getInt("geofence_counter", 0) ?: 0) < notificationLimit ||
                            prefs != null && prefs!!.getLong("geofence_timestamp", 0) == 0.toLong() ||
                            isYesterday
                    LogUtils.log(
                        Q8GeofenceTransitionsJobIntentService::class.java.simpleName,
                        "onHandleWork()",
                        if(showNotification) "true" else "false"
                    )
                    if(showNotification) {
                        // The gate passes if any one of three conditions holds. With a limit of 3,
                        // a counter of 2 passes, but a counter of 3 from today does not. A missing
                        // timestamp reads as 0, which is Date(0) in 1970, so isYesterday is true
                        // and also resets the counter. isYesterday is evaluated before the counter
                        // is read, and apply() updates the in-memory preferences at once, so a
                        // reset counter already reads 0 here.
                        handleEvent(intent)
                    }
                }
            )
        latch.await()
    }

    /**
     * An empty list returns without opening Realm. Otherwise every offer gets millisecond copies
     * of its dates and pushedLocally set to false, and is upserted in one transaction.
     */
    private fun saveOffers(offers: List<BpOffer>) {
        if (offers.isNotEmpty()) {
            val realm = Realm.getDefaultInstance()
            realm?.executeTransaction {
                val savedOffers = arrayListOf<BpOffer>()
                offers.forEach {
                    if (it.startDate != "")
                        it.startDateLong = DateTime(it.startDate).millis
                    // An endDate that is null or empty leaves endDateLong unchanged.
                    if (!it.endDate.isNullOrEmpty())
                        it.endDateLong = DateTime(it.endDate).millis
                    it.pushedLocally = false
                    savedOffers.add(it)
                }
                // copyToRealmOrUpdate replaces stored offers that share a primary key, so the
                // reset pushedLocally flag overwrites the stored one.
                it.copyToRealmOrUpdate(savedOffers)
            }
            realm?.close()
        }
    }

    /**
     * Only the geofence exceptions are caught here. For the no-location case, the running flag is
     * cleared and the job service manager is started. Every other geofence exception is only
     * logged and leaves geofenceEvent null.
     */
    private fun handleEvent(intent: Intent) {
        var geofenceEvent: QEightEvent? = null

        try {
            geofenceEvent = getGeofencingEvent(intent)
        } catch (e: QEightGeofenceException) {
            if (e is QEightNoLocationEnabledException) {
                // Send event to stop geofencing while user disabled location
                LogUtils.log(
                    Q8GeofenceTransitionsJobIntentService::class.java.simpleName,
                    "handleEvent()",
                    e
                )

                prefs?.edit()?.putBoolean("geofence_running", false)?.apply()

                Q8GeofenceJobServiceManager.startService(this)
            } else {
                LogUtils.log(
                    Q8GeofenceTransitionsJobIntentService::class.java.simpleName,
                    "handleEvent()",
                    e
                )
            }
        }

        if (geofenceEvent != null) {
            // An exit re-registers the fences. Both enter and dwell show a notification.
            if (QEightState.EXITED == geofenceEvent.qEightState) {
                startGeofence()
            } else {
                showNotification(geofenceEvent)
            }
        }
    }

    /**
     * Gather together and prepare geofence event.
     */
    private fun getGeofencingEvent(intent: Intent): QEightEvent? {
        // When fromIntent yields null, isGeofenceEventError is false, requestId and the transition
        // are null, and the when below throws the unexpected-transition exception.
        val event = GeofencingEvent.fromIntent(intent)
        when {
            isGeofenceEventError(event) -> {
                // Handle error
                throw QEightGeofenceUtils.getError(event?.errorCode!!)
            }
            else -> {
                val geofenceTransition = event?.geofenceTransition
                // Only the first triggering geofence is used, even when several fired together.
                val requestId = event?.triggeringGeofences?.get(0)?.requestId
                val fenceArea = if (requestId != null) {
                    event.triggeringLocation?.let {
                        // The mock-provider flag is passed as its string form.
                        QEightGeofencePoint(
                            requestId,
                            it.isFromMockProvider.toString(),
                            it.latitude,
                            it.longitude
                        )
                    }
                } else null

                // Test that the detected transition is of interest.
                val qEightState = when (geofenceTransition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> QEightState.ENTERED
                    Geofence.GEOFENCE_TRANSITION_EXIT -> QEightState.EXITED
                    Geofence.GEOFENCE_TRANSITION_DWELL -> QEightState.DWELL
                    else -> throw QEightUnexpectedGeofenceTransitionStateException()
                }

                return QEightEvent(
                    fenceArea!!,
                    qEightState,
                    event!!.triggeringLocation!!.time
                )
            }
        }
    }


    /**
     * A null event counts as no error here. The unexpected-transition check catches that case
     * instead.
     */
    private fun isGeofenceEventError(geofencingEvent: GeofencingEvent?): Boolean {
        // Test if error
        return geofencingEvent != null && geofencingEvent.hasError()
    }

    /**
     * This is true when the date falls on the calendar day before today or any earlier day in the
     * device's time zone. For example, at 09:00 on the 15th, any time on the 14th or the 13th
     * matches, and the 15th does not. A match also resets the daily counter to zero as a side effect.
     */
    private fun isYesterday(date: Date?): Boolean {
        if (date != null) {
            val today = Calendar.getInstance()
            val cal = Calendar.getInstance()
            cal.timeInMillis = date.time

            // Shifting today back one day makes the comparison inclusive of that day. On 15 March,
            // any date up to and including 14 March matches.
            today.add(Calendar.DATE, -1)

            val isYesterday: Boolean = (cal[Calendar.YEAR] < today[Calendar.YEAR]
                    || today[Calendar.YEAR] == cal[Calendar.YEAR]
                    && cal[Calendar.DAY_OF_YEAR] <= today[Calendar.DAY_OF_YEAR])

            if (isYesterday) {
                getSharedPreferences("kwiatek", Context.MODE_PRIVATE).edit()
                    .putInt("geofence_counter", 0)
                    .apply()
            }

            return isYesterday
        } else return false
    }

    /**
     * Queries offers whose location codes contain the fence code, that are flagged for push and
     * not yet pushed locally. It sorts them by priority, highest first, and keeps the first
     * offerLimit entries, so with a limit of 2 and five matches only the top two are listed. It
     * then advances the counter and timestamp and posts the notification.
     */
    private fun showNotification(event: QEightEvent) {
        LogUtils.log(
            Q8GeofenceTransitionsJobIntentService::class.java.simpleName,
            "showNotification()",
            "START"
        )
        with(this) {

            realm = Realm.getDefaultInstance()
            // The findAll result is copied into a plain list by take before realm.close(), so
            // offersList stays usable after the instance closes.
            val offersList = realm?.where<BpOffer>()
                ?.equalTo(LOCATION_CODES_STRING_VALUE_FIELD_NAME, event.qEightGeofencePoint.code)
                ?.and()
                ?.equalTo(PUSH_FLAG_FIELD_NAME, true)
                ?.and()
                ?.equalTo(PUSHED_LOCALLY_NAME, false)
                ?.sort(PRIORITY_FIELD_NAME, Sort.DESCENDING)?.findAll()!!
                .take(offerLimit)
            realm?.close()

            val offerCodeList = arrayListOf<String>()
            offersList.forEach { offerCodeList.add(it.code) }

            val sharedPreferences = getSharedPreferences("kwiatek", Context.MODE_PRIVATE)
            // The counter and the timestamp together gate the next run. The notification is shown
            // while the counter is below the notification limit, when no timestamp exists yet, or
            // when the last one was yesterday or earlier.
            val counter = sharedPreferences.getInt("geofence_counter", 0) + 1
            // The counter and timestamp are written in two separate edits. Both are applied before
            // the notification is posted.
            sharedPreferences.edit()
                .putInt("geofence_counter", counter)
                .apply()

            sharedPreferences.edit()
                .putLong("geofence_timestamp", System.currentTimeMillis())
                .apply()
            LogUtils.log(
                Q8GeofenceTransitionsJobIntentService::class.java.simpleName,
                "showNotification()",
                "SHOW"
            )

            // The fence code becomes the route id, and the offer codes travel as the single
            // offerList attribute.
            BpNotificationUtils.showNotification(BpNotificationContract.BpNotificationModel(
                context = this,
                routeId = event.qEightGeofencePoint.code,
                title = title,
                content = subtitle,
                body = body,
                notificationType = BpNotificationContract.BpNotificationType.GEOFENCE,
                attributes = prepareAttributes(offerCodeList)
            ))
        }
    }

    /**
     * Wraps the offer codes in one attribute named offerList. An empty code list still produces
     * that one attribute.
     */
    private fun prepareAttributes(secondAttribute: List<String>): List<BpNotificationContract.BpAttribute> {
        val attributes = arrayListOf<BpNotificationContract.BpAttribute>()
            attributes.add(
                BpNotificationContract.BpAttribute(
                    name = NOTIFICATION_ATTRIBUTE_GEOFENCE_OFFER_LIST_NAME,
                    value = secondAttribute
                )
            )

        return attributes
    }

    private fun startGeofence() {

        // The fences were registered around the spot the device has now left: the running flag is
        // cleared so that the manager fences the stations nearest the new spot.
        prefs?.edit()?.putBoolean("geofence_running", false)?.apply()
        // The manager is resolved from the injector with the application context each time an exit
        // is handled, then started.
        geofenceManager = applicationContext.injector().with(applicationContext).instance()
        geofenceManager?.start(applicationContext)
    }

    /**
     * Precondition: the realm field must be open on the calling thread. Returns an empty string
     * when no token row exists for the singleton id.
     */
    private fun getToken(): String {
        return realm!!.where(TokenModel::class.java)
            .equalTo("id", SINGLETON_ID)
            .findFirst()?.token ?: ""
    }

    companion object {
        /**
         * A Realm link query on this path matches an offer when any entry of its locationCodes
         * list has this stringValue.
         */
        private const val LOCATION_CODES_STRING_VALUE_FIELD_NAME = "locationCodes.stringValue"
        private const val OFFER_MAX_IN_NOTIFICATION_KEY = "OFFER_MAX_IN_NOTIFICATION"
        private const val MOBILE_LOCAL_NOTIFICATIONS_LIMIT_KEY = "MOBILE_LOCAL_NOTIFICATIONS_LIMIT"
        private const val PUSH_FLAG_FIELD_NAME = "pushFlag"
        private const val PRIORITY_FIELD_NAME = "priority"
        private const val PUSHED_LOCALLY_NAME = "pushedLocally"
        private const val TITLE_KEY = "title"
        private const val SUBTITLE_KEY = "subtitle"
        const val NOTIFICATION_ATTRIBUTE_GEOFENCE_OFFER_LIST_NAME = "offerList"

        /**
         * Every enqueue uses the same JOB_ID, which JobIntentService expects for all work sent to
         * one service class.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, Q8GeofenceTransitionsJobIntentService::class.java, QEightGeofenceConstants.JOB_ID, intent)
        }
    }
}
