package com.talronor.clm.mobile.bp.offers

import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 10 (offers: list, details, accept an offer) against the stand-in server. */
class BpOfferTest {
    private val api = BpServerSession.retrofit.create(BpRestOfferRepository::class.java)

    @Test
    fun memberAcceptsAnOfferAndSeesItAmongAcceptedOffers() {
        val token = BpServerSession.signIn("bp-offers@example.com")
        val offers = api.getOffers(token).blockingGet()
        assertTrue(offers.isNotEmpty())
        val code = offers.first().code
        assertFalse(api.getAcceptedOffers(token).blockingGet().any { it.code == code })

        api.acceptOffer(token, BpOfferDataContract.Request.AcceptOfferRequest(code)).blockingAwait()

        assertTrue(api.getAcceptedOffers(token).blockingGet().any { it.code == code })
        assertTrue(api.getOffer(token, code).blockingGet().code == code)
    }

    @Test
    fun offersOfTheMemberNeedASignIn() {
        val error = api.getOffers("Bearer nope").map<Throwable> { IllegalStateException() }
            .onErrorReturn { it }.blockingGet()
        assertTrue(error is HttpException && error.code() == 401)
    }
}
