/*
 * Inflatable ConstraintLayout that acts as the create-payment view. When its fragment calls
 * inject, it resolves its presenter from the Kodein injector, using this view and the fragment as
 * the lookup argument. init uses the inherited view behaviour, and ENTRY links navigation to this
 * screen's layout.
 */
package com.talronor.clm.mobile.bp.redemption.createpayment

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpCreatePaymentScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpCreatePaymentContract.BpCreatePaymentView{

    /**
     * Assigned only in inject, so reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpCreatePaymentContract.BpCreatePaymentPresenter
    companion object {
        /**
         * Navigation point that links this screen to its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_create_payment_bp)
    }

    override fun init() {
        // The qualifier selects the implementation inherited through BpCreatePaymentView.
        super<BpCreatePaymentContract.BpCreatePaymentView>.init()
    }

    override fun render(state: BpCreatePaymentContract.BpCreatePaymentViewState) {
    }

    override fun inject(fragment: BaseFragment) {
        super<BpCreatePaymentContract.BpCreatePaymentView>.inject(fragment)
        // The cast assumes the context's injector is KodeinAwareBase; any other type throws
        // ClassCastException.
        val kodein = context.injector() as KodeinAwareBase
        // The view and fragment pair is the argument Kodein uses to pick and build the presenter
        // for this screen.
        presenter = kodein.with(Pair<BpCreatePaymentContract.BpCreatePaymentView, Fragment>(this, fragment)).instance()
    }
}
