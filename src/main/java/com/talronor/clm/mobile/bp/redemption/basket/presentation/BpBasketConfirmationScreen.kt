/*
 * Android view for the basket confirmation step: a RelativeLayout that also acts as the contract's
 * view. inject resolves the presenter from the injector, keyed by this view and the fragment. init
 * sets up the toolbar, whose second right icon serves as the done button, and configures the
 * coupon list's orientation and item layout. Clicks on that icon reach the presenter as an
 * observable, and rendering a state hides the coupon description and list.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_basket_confirmation_bp.view.*

class BpBasketConfirmationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BpBasketContract.BpBasketConfirmationView {

    companion object {
        /**
         * Navigation point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_confirmation_bp)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is built here, so doneClicks is first subscribed at this point, inside the
        // presenter's init block.
        presenter = injector(context).with(Pair<BpBasketContract.BpBasketConfirmationView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super.init()
        basketConfirmationToolbar.setTitle(R.string.labels_redemption_basket_confirmation_toolbar_title)
        basketConfirmationToolbar.setState(ToolbarContract.State.DEFAULT)
        basketConfirmationToolbar.iconLeft?.visibility = View.GONE
        basketConfirmationToolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_x_icon))
        basketConfirmationCouponsList.toggleOrientantionMode()
        basketConfirmationCouponsList.setLayout(R.layout.item_basket_confirmation_coupon_bp)
    }

    override lateinit var presenter: BpBasketContract.BpBasketConfirmationPresenter

    // Force-unwraps the toolbar's second right icon, so this throws if that icon is null when
    // called. The presenter calls it as soon as it is constructed.
    override fun doneClicks(): Observable<Any> = RxView.clicks(basketConfirmationToolbar.iconRightSecond!!)

    override fun render(state: BpBasketContract.BpBasketSuccessfulTransactionState) {
        basketConfirmationCouponsDescriptionText.visibility = View.GONE
        basketConfirmationCouponsList.visibility = View.GONE
    }

}
