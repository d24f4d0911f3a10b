/*
 * A RelativeLayout that shows the customer's addresses as a list, followed by an "add address"
 * footer row. inject gets the presenter from Kodein, keyed by this view and its fragment. init
 * sets up the toolbar and registers the list's two view types. Each render hands the list a fresh
 * adapter built over that view state. Row taps, footer taps and swipe-button taps call presenter
 * methods, so inject must run before the user can touch the list. The done button's clicks are
 * exposed as an observable for the presenter to subscribe to.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class AddressSelectScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AddressContract.AddressSelectView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_select)
    }

    override lateinit var presenter: AddressContract.AddressSelectPresenter

    override fun init() {
        super.init()
        initToolbar()
        initAddressList()
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector result is cast to KodeinAwareBase, and any other type fails here with a
        // ClassCastException.
        val kodein = injector(context) as KodeinAwareBase
        val view = this
        // The presenter binding is looked up by two types: the argument type
        // Pair<AddressSelectView, Fragment> and the result type AddressSelectPresenter.
        presenter = kodein.With(AddressSelectScreenInjectWithToken(), Pair(view, fragment))
            .Instance(AddressSelectScreenInjectInstanceToken())
    }

    override fun render(viewState: AddressContract.AddressSelectViewState) {
        // The Renderable captures this viewState. Positions 0 to n-1 are addresses and position n
        // is the footer. For example, with 3 addresses the size is 4, positions 0 to 2 are items
        // and position 3 is the add row.
        findViewById<CLMListView>(R.id.addressSelectList).render(object : Architecture.CLMListView.Renderable {
            // One extra position for the "add address" footer
            override val size: Int = viewState.customerAddresses.size + 1

            override fun bindView(view: View, position: Int) {
                if (getViewTypeForPos(position) == Architecture.CLMListView.ViewType.ITEM_TYPE) {
                    val address = viewState.customerAddresses[position]
                    view.findViewById<CLMLabel>(R.id.addressItemName)
                        .setText(
                            context.getString(
                                R.string.labels_member_address_item_nameTextFormat,
                                address.name, address.house, address.street, address.city, address.postalCode
                            )
                        )
                    // Both branches set the icon and the label style, so a reused row view keeps
                    // nothing from the address it showed before. INVISIBLE hides the icon but
                    // keeps its space, so the label stays aligned.
                    if (address.active) {
                        view.findViewById<CLMTintableImageView>(R.id.addressItemActiveIcon)
                            .visibility = View.VISIBLE
                        view.findViewById<CLMLabel>(R.id.addressItemName)
                            .setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
                    } else {
                        view.findViewById<CLMTintableImageView>(R.id.addressItemActiveIcon)
                            .visibility = View.INVISIBLE
                        view.findViewById<CLMLabel>(R.id.addressItemName)
                            .setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
                    }
                }
            }

            // A footer tap reaches onAddAddressClicked. An item tap passes the address at the same
            // index.
            override fun onItemClick(item: View, position: Int) {
                if (getViewTypeForPos(position) == Architecture.CLMListView.ViewType.ITEM_TYPE) {
                    presenter.onAddressClicked(viewState.customerAddresses[position])
                } else {
                    presenter.onAddAddressClicked()
                }
            }

            // itemPos indexes the address list directly. Swipe child 0 means edit and child 1
            // means delete, and any other child index is ignored.
            override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
                val address = viewState.customerAddresses[itemPos]
                when (childPos) {
                    0 -> presenter.onEditAddressClicked(address)
                    1 -> presenter.onDeleteAddressClicked(address)
                }
            }

            // size - 1 equals the number of addresses, so every index below it is an address row.
            override fun getViewTypeForPos(position: Int): Int {
                return if (position < size - 1) {
                    Architecture.CLMListView.ViewType.ITEM_TYPE
                } else {
                    Architecture.CLMListView.ViewType.FOOTER_TYPE
                }
            }

            // Stable ids are on (see initAddressList). Address rows use the address id, and the
            // footer uses its position, for example 3 when there are 3 addresses.
            override fun getItemId(position: Int): Long {
                return if (position < size - 1) {
                    viewState.customerAddresses[position].id
                } else {
                    position.toLong()
                }
            }

            override fun onCreateView(view: View, type: Int) {
                super.onCreateView(view, type)
            }
        })
    }

    /**
     * Each call builds a new click observable on the done button. The presenter subscribes once,
     * in its init.
     */
    override fun doneClicks(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.addressSelectDoneButton))
    }

    private fun initToolbar() {
        findViewById<CLMToolbarBig>(R.id.addressSelectToolbar).hideBackgroundImage()
        findViewById<CLMToolbarBig>(R.id.addressSelectToolbar).setTitle(R.string.labels_member_address_addressSelect_title)
    }

    private fun initAddressList() {
        findViewById<CLMListView>(R.id.addressSelectList).animateOnSwipeLayoutRebind = true
        findViewById<CLMListView>(R.id.addressSelectList).setHasStableIds(true)
        // The layouts are paired with the same ITEM_TYPE and FOOTER_TYPE values that
        // getViewTypeForPos returns.
        findViewById<CLMListView>(R.id.addressSelectList).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.item_address),
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.FOOTER_TYPE, R.layout.item_address_footer)
            )
        )
    }

}
