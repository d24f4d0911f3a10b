/*
 * Serves coupon data to callers from local storage and refreshes that storage from a REST service.
 * Read methods return observables straight from the local repository, keyed by the contract type
 * registered at construction. Update methods first get a token, call the remote service on the io
 * scheduler, turn the expiry and usage date strings into epoch millis, then save on a scheduler
 * built from the injected ThreadExecutor. updateCoupons also removes local coupons missing from
 * the server's list before saving. Members of Architecture.LocalRepository not overridden here go
 * straight to localRepository.
 */
package com.talronor.clm.mobile.bp.coupon.data

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class BpCouponRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpRestCouponRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor
): BpCouponContract.BpCouponRepository, Architecture.LocalRepository by localRepository {

    init {
        // Pairs the contract interface with the realm class BpCoupon; done in init so the pairing
        // is in place before any method here reads or saves by the contract type.
        localRepository.registerType(
            BpCouponDataContract.BpCoupon::class.java,
            BpCoupon::class.java
        )
    }
    //region getCoupons

    override fun getCoupons(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        countPredicate: CLMCountPredicate?): Observable<List<BpCouponDataContract.BpCoupon>> {

        // The count limit is passed by name, while filter and sort go by position, filter first.
        return localRepository.getObservableList(
            BpCouponDataContract.BpCoupon::class.java,
             filterPredicate,
             sort,
             clmCount = countPredicate
        )
    }

    override fun getCoupons(predicate: Predicate): Observable<List<BpCouponDataContract.BpCoupon>> {

        return localRepository.getObservableList(
            BpCouponDataContract.BpCoupon::class.java,
            predicate
        )
    }

    //endregion

    //region getCouponDetails

    override fun getCouponDetails(couponId: Long): Observable<ClmOptional<BpCouponDataContract.BpCoupon>> {
        // Matches the stored coupon whose "id" field equals couponId; the ClmOptional covers the
        // case where none is stored.
        return localRepository.getObservable(BpCouponDataContract.BpCoupon::class.java, "id", couponId)
    }
    //endregion

    //region updateCoupon
    override fun updateCoupon(couponId: Long): Completable {
        // The token's token field becomes the Authorization header; any failure in getting the
        // token, in the request or in date parsing ends the Completable with that error.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.getCouponDetails(it.token, couponId)
                    .observeOn(Schedulers.from(this.threadExecutor))
                    .map { coupon ->
                        if(coupon.expiryDate != ""){
                            // Joda DateTime parses the string and millis gives epoch milliseconds;
                            // a non-empty string it cannot parse throws and fails the stream. An
                            // empty string leaves expiryDateLong untouched and only clears
                            // hasExpiryDate.
                            coupon.expiryDateLong = (DateTime(coupon.expiryDate)).millis
                            coupon.hasExpiryDate = true
                        } else {
                            coupon.hasExpiryDate = false
                        }

                        // The usage date has no flag, so an empty string just leaves usageDateLong
                        // as it was.
                        if(coupon.usageDate != ""){
                            coupon.usageDateLong = (DateTime(coupon.usageDate)).millis
                        }

                        coupon
                    }
                    .map { coupon ->
                        localRepository.save(coupon)

                    }
            }
            .toCompletable()
    }

    /**
     * Date conversion runs on io for the whole list; the switch to the executor scheduler happens
     * only before the storage work.
     */
    override fun updateCoupons(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.getCoupons(it.token)
                    .observeOn(Schedulers.io())
                    .map { data ->
                        data.forEach {

                            if (it.expiryDate != "") {
                                it.expiryDateLong = (DateTime(it.expiryDate)).millis
                                it.hasExpiryDate = true
                            } else {
                                it.hasExpiryDate = false
                            }
                            if (it.usageDate != "") {
                                it.usageDateLong = (DateTime(it.usageDate)).millis
                            }
                        }

                        data
                    }
                    .observeOn(Schedulers.from(this.threadExecutor))
                    .map { data ->
                        this.localRepository.deleteNotExistingIn<BpCouponDataContract.BpCoupon, Any>(
                            list = data,
                            type = BpCouponDataContract.BpCoupon::class.java,
                            idFieldName = "id",
                            idFieldType = Architecture.IdFieldType.LONG
                        )
                        // Saving after deleteNotExistingIn has removed coupons whose id is absent
                        // from the fetched list leaves the store holding the server's set.
                        this.localRepository.save(data)
                    }
            }
            .toCompletable()
    }

    /**
     * Only forwards to the local repository.
     */
    override fun deInit() {
        localRepository.deInit()
    }
    //endregion
}
