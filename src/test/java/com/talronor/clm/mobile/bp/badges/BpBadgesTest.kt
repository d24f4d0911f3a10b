package com.talronor.clm.mobile.bp.badges

import com.talronor.clm.mobile.bp.badges.data.BpRestBadgesRepository
import com.talronor.clm.mobile.bp.member.BpServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 22 (badges: list, categories, details) against the stand-in server. */
class BpBadgesTest {
    private val api = BpServerSession.retrofit.create(BpRestBadgesRepository::class.java)

    @Test
    fun badgesComeWithTheirCategoriesAndDetails() {
        val token = BpServerSession.signIn("bp-badges@example.com")
        val badges = api.getBadges(token).blockingGet()
        val categories = api.getBadgeCategories(token).blockingGet()
        assertTrue(badges.isNotEmpty() && categories.isNotEmpty())
        val first = badges.first()
        assertEquals(first.name, api.getBadgeDetails(token, first.code).blockingGet().name)
    }

    @Test
    fun anUnknownBadgeIsNotFound() {
        val token = BpServerSession.signIn("bp-badges-unknown@example.com")
        val error = api.getBadgeDetails(token, "NO_SUCH_BADGE").map<Throwable> { IllegalStateException() }
            .onErrorReturn { it }.blockingGet()
        assertTrue(error is HttpException && error.code() == 404)
    }
}
