/*
 * Custom ConstraintLayout that serves as the post-transfer view. It exposes click streams for the
 * continue button and the check-details label, and gets its presenter from the Kodein injector
 * during inject. It sets up the toolbar in init and writes the transferred points into the
 * description label in render. ENTRY ties this screen to its layout resource for navigation.
 */
package com.talronor.clm.mobile.bp.transfer_points.send

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.TypeReference
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpTransferPointsSendScreen(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr),
    BpTransferPointsContract.BpTransferPointsSendView {

    /**
     * Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpTransferPointsContract.BpTransferPointsSendPresenter

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transfer_points_send_omv)
    }

    /**
     * Layout inflation calls the two-argument constructor; it delegates with defStyleAttr 0, and
     * the one-argument form passes null attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Each call looks up the button and builds a new click Observable; the presenter calls this
     * once.
     */
    override fun buttonContinuePressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_screen_transfer_points_send_q8_button_continue))

    override fun checkDetailsPressed(): Observable<Any> = RxView.clicks(findViewById<CLMLabel>(R.id.screen_screen_transfer_points_check_details_q8))

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The pair of this view and its hosting fragment is bound as the factory argument, so the
        // presenter that is resolved receives exactly this view and fragment. A null tag selects
        // the untagged binding.
        val base = context.injector() as KodeinAwareBase
        val value = base.With(object : TypeReference<Pair<BpTransferPointsContract.BpTransferPointsSendView, Fragment>>() {}, Pair(this, fragment))
        this.presenter = value.Instance(object : TypeReference<BpTransferPointsContract.BpTransferPointsSendPresenter>() {}, null)
    }

    override fun init() {
        // The qualified super call runs the init implementation inherited from the view interface.
        super<BpTransferPointsContract.BpTransferPointsSendView>.init()
        (findViewById<View>(R.id.screen_transfer_points_send_confirmation_q8_toolbar) as CLMToolbar).apply {
            setTitle(R.string.transfer_points_title)
            hideBackButton()
        }
    }

    override fun render(state: BpTransferPointsContract.BpTransferPointsViewState) {
        // Only the exact string "1" selects the singular resource. Any other value, such as "250"
        // or "01", uses the plural one. Both resources take the points string as their format
        // argument.
        if (state.points == "1") {
            (findViewById<View>(R.id.screen_screen_transfer_points_description_q8) as CLMLabel)
                .setText(resources.getString(R.string.transfer_points_smiles_success_description_one, state.points))
        } else {
            (findViewById<View>(R.id.screen_screen_transfer_points_description_q8) as CLMLabel)
                .setText(resources.getString(R.string.transfer_points_smiles_success_description, state.points))
        }
    }
}
