/*
 * A coordinator-layout screen for contacts. It gets its presenter through dependency injection and
 * stores the phone number from each rendered view state. When the call button is pressed, it opens
 * the phone dialer with that number. inject must run after the layout is inflated, because it
 * finds the call button and toolbar by id. render only updates the stored number, and the click
 * handler reads it at click time, so the dialer always gets the latest rendered number.
 */
package contact.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import unnamed.ContactContract

class ContactScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), ContactContract.ContactView {

    /**
     * These overrides only delegate to the interface's default implementations.
     */
    override fun init(): Unit = super.init()

    override lateinit var presenter: ContactContract.ContactPresenter

    override fun showSnackbar(messageId: Int, view: View): Unit =
        super.showSnackbar(messageId, view)

    override fun showSnackbar(message: String, view: View) = super.showSnackbar(message, view)

    override fun showToast(message: String) = super.showToast(message)

    override fun viewName(): String? = super.viewName()

    /**
     * Holds "0" until the first state is rendered; each render replaces it.
     */
    internal var phoneNumber: String? = "0"
    override fun render(state: ContactContract.ContactViewState) {
        phoneNumber = state.phoneNumber
    }

    override fun inject(fragment: BaseFragment) {
        // The view and its hosting fragment are passed together as the argument the injected
        // presenter factory is keyed on.
        presenter = context.injector.with(
            Pair(
                this as ContactContract.ContactView,
                fragment as Fragment
            )
        )
            .instance()
        findViewById<Button>(R.id.contactCallButton).setOnClickListener {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null))
            ContextCompat.startActivity(context, intent, null)
        }
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_communication_contact_title)
    }

    companion object {
        /**
         * Navigation point that inflates the screen_contact layout for this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_contact)
    }

}
