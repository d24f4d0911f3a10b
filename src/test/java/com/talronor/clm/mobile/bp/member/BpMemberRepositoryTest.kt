/*
 * Builds bp's member repository by hand from the graph of a signed-in MemberTestApp. It updates
 * the customer details from the server, then reads them back from the store. It checks their bp
 * type, their login and the avatar timestamp.
 */
package com.talronor.clm.mobile.bp.member

import com.talronor.clm.mobile.bp.member.data.BpMemberRemoteRepository
import com.talronor.clm.mobile.bp.member.data.BpMemberRepository
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.MemberTestApp
import com.github.salomonbrys.kodein.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Job 18: bp's member repository fetches /b2c/me into the local store as the bp customer type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MemberTestApp::class)
class BpMemberRepositoryTest {
    /**
     * Stops the app that each test starts.
     */
    @After
    fun tearDown() = MemberTestApp.stop()

    @Test
    fun customerDetailsAreFetchedAndKeptAsTheBpType() {
        val app = MemberTestApp.start()
        MemberTestApp.signIn(app, "bp-repo@example.com")
        val k = app.kodein
        // The untyped instance() arguments are resolved by the constructor's parameter types; the
        // remote interface is created from the graph's Retrofit.
        val repository = BpMemberRepository(k.instance(), k.instance<Retrofit>().create(BpMemberRemoteRepository::class.java),
            k.instance<Architecture.TokenRepository>(), k.instance(), k.instance(), app)

        val before = System.currentTimeMillis()
        // blockingAwait blocks until the update completes and rethrows its error, so the read
        // below sees the stored result.
        repository.updateCustomerDetails().blockingAwait()
        val stored = repository.getCustomerDetailsSingle().blockingGet()

        // assertTrue does not smart-cast stored, so the explicit cast further down is still
        // needed.
        assertTrue(stored is BpMemberDataContract.BpCustomerDetails)
        assertEquals("bp-repo@example.com", stored.login)
        // With no customer stored before, the avatar timestamp is the fetch time.
        assertTrue((stored as BpMemberDataContract.BpCustomerDetails).sendAvatarTimestamp >= before)
    }
}
