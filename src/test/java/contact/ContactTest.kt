/*
 * Robolectric test on the LocCommTestApp graph. It stores the CALLCENTER_PHONE_NUMBER parameter in
 * the local repository, builds a ContactViewModel, waits until the view model's state holds a
 * non-empty phone number, then checks that the number is the stored value.
 */
package contact

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.Parameter
import com.talronor.clm.mobileapp.location.LocCommTestApp
import com.github.salomonbrys.kodein.instance
import contact.presentation.ContactViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The contact screen's phone number comes from the call-centre parameter once the network is up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocCommTestApp::class)
class ContactTest {
    private lateinit var app: LocCommTestApp

    @Before
    fun setUp() {
        app = LocCommTestApp.start()
    }

    @After
    fun tearDown() = LocCommTestApp.stop()

    @Test
    fun callCentreNumberIsShown() {
        // The write finishes inside offMain before the view model is built, so the parameter is
        // already stored when the view model reads it.
        LocCommTestApp.offMain {
            app.kodein.instance<Architecture.LocalRepository>()
                .save(Parameter(name = "CALLCENTER_PHONE_NUMBER", code = "CALLCENTER_PHONE_NUMBER", value = "900 100 200"))
        }

        val viewModel = ContactViewModel(app)
        // An empty phone number means the state is not filled yet, so this waits for any non-empty
        // value; the next line checks the exact one.
        LocCommTestApp.awaitMain { viewModel.state.phoneNumber.isNotEmpty() }

        assertEquals("900 100 200", viewModel.state.phoneNumber)
    }
}
