package com.talronor.clm.mobile.bp.card

import com.talronor.clm.mobile.bp.card.data.BpCardRemoteRepository
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.member.BpServerSession
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 17 (loyalty cards: list, link a card) against the stand-in server. */
class BpCardTest {
    private val api = BpServerSession.retrofit.create(BpCardRemoteRepository::class.java)

    @Test
    fun aLinkedCardIsListedAndCannotBeLinkedTwice() {
        val token = BpServerSession.signIn("bp-cards@example.com")
        val number = "7000" + (System.nanoTime() % 100000000L).toString().padStart(8, '0')
        api.linkCard(token, BpCustomerCardDataContract.Request.BpLinkCard(identifierNo = number)).blockingAwait()
        assertTrue(api.updateCustomerCards(token).blockingGet().any { it.identifierNo == number })

        val again = api.linkCard(token, BpCustomerCardDataContract.Request.BpLinkCard(identifierNo = number))
            .toSingleDefault<Throwable>(IllegalStateException()).onErrorReturn { it }.blockingGet()
        assertTrue(again is HttpException && again.code() == 409)
    }
}
