package com.talronor.clm.mobile.bp.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8 (home dashboard): the signed-in member's header. */
@RunWith(RobolectricTestRunner::class)
class BpHomeJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private fun label(activity: FragmentActivity, id: Int) = activity.findViewById<CLMLabel>(id)

    @Test
    fun theHomeGreetsTheSignedInMember() {
        val activity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("home@example.com")
        giveAllConsents()

        BpHost.navigator.navigate(HOME_SCREEN)
        BpHost.awaitMain { label(activity, R.id.home_title_label)?.text?.toString() == "Hello, Ana" }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_guest_user_view).visibility)
    }

    /** The member answers the consents the app asks for (else it shows the incomplete-data prompt). */
    private fun giveAllConsents() {
        val members = BpHost.app.kodein.instance<MemberContract.MemberUseCase>()
        val customer = members.getCustomerSingle().await() as BpCustomerDetails
        customer.permissions.apply { adverts = true; analytics = true; geoLocation = true; thirdPartyAdverts = true }
        customer.termAndConditionAcceptance = true
        members.editCustomer(customer).await()
    }
}
