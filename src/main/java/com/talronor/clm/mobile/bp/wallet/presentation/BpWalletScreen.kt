/*
 * Shows a wallet screen: an optional customer card with its barcode, a grid of further cards, or
 * an empty state that invites the user to add a card. inject builds the presenter, bound to this
 * view and the hosting fragment, and stores the login status. init sets up the toolbar, the menu,
 * the add-card tap and the list row types. Each render call chooses between the list and the empty
 * state, then fills a two-row list: row 0 is the customer card and row 1 is a nested card grid.
 * Add-card taps go to presenter.onAddCardClicked, and card taps go to presenter.toDetails.
 */
package com.talronor.clm.mobile.bp.wallet.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.extension.generateBarcode
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.item_wallet_customer_card.view.*
import kotlinx.android.synthetic.main.item_wallet_more_cards.view.*
import kotlinx.android.synthetic.main.screen_wallet_main_omv.view.*
import kotlinx.android.synthetic.main.view_wallet_grid_item.view.*

class BpWalletScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpWalletContract.BpWalletView {


    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_wallet_main_omv)
    }

    override lateinit var presenter: BpWalletContract.BpWalletPresenter
    // Resolved when the view is constructed, so the context's injector must already be available
    // when this view is inflated.
    private val userUseCase: UserContract.UserUseCase = context.injector.instance()
    private var isLogged = false

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector receives the pair (this view, fragment) as its argument. presenter is
        // lateinit, so any click or render that reaches it before inject runs throws
        // UninitializedPropertyAccessException.
        presenter = context.injector.with(Pair<BpWalletContract.BpWalletView, Fragment>(this, fragment)).instance()
        // Login status is read once here. render and its helpers use this stored value, so a later
        // login change shows only after inject runs again.
        isLogged = userUseCase.isLogged()

    }

    override fun init() {
        super<BpWalletContract.BpWalletView>.init()
        toolbar.setTitle(resources.getString(R.string.screen_wallet_title))
        toolbar.hideBackButton()

        // show Menu and mark the active item
        context.injector.instance<MenuContract.View>().show()
        // This check looks up the use case again instead of reading isLogged. The active menu
        // index is 3 when logged in and 2 otherwise.
        if (context.injector.instance<UserContract.UserUseCase>().isLogged()) {
            context.injector.instance<MenuContract.View>().setActive(3)
        } else {
            context.injector.instance<MenuContract.View>().setActive(2)
        }
        addCardButtonLayout.setOnClickListener { presenter.onAddCardClicked() }
        // Type ids 1 and 2 must match the values returned by getViewTypeForPos in render: 1
        // selects the customer-card layout and 2 the more-cards layout.
        wallet_list_view.setViewTypes(
            listOf(Architecture.CLMListView.ViewType(1, R.layout.item_wallet_customer_card),
                Architecture.CLMListView.ViewType(2, R.layout.item_wallet_more_cards)
            )
        )
    }

    override fun render(state: BpWalletContract.BpWalletViewState) {
        // The empty state shows only when no row would be visible. For example, logged in with a
        // customer card and zero cards gives hideNoDataView; logged out with three cards also
        // gives hideNoDataView, and in that case row 0 is collapsed.
        if(isLogged) {
            if (state.customerCard != null) {
                hideNoDataView()
            } else {
                if (state.cards.isEmpty()) {
                    showNoDataView()
                } else {
                    hideNoDataView()
                }
            }
        } else {
            if (state.cards.isEmpty()) {
                showNoDataView()
            } else {
                hideNoDataView()
            }
        }

        wallet_list_view.render(object : Architecture.CLMListView.Renderable {
            // The size is always 2. Unused rows are collapsed to zero height by hideView instead
            // of being removed, so position 0 always holds the customer card and position 1 the
            // grid.
            override val size: Int get() = 2
            override fun onCreateView(view: View, viewType: Int) {
                // Only the more-cards row contains a nested list. It is set to a two-column grid
                // once, when the row's view is created, not on every bind.
                if (viewType == 2) {
                    view.item_wallet_more_list_view.setLayout(0, R.layout.view_wallet_grid_item)
                    view.item_wallet_more_list_view.setGridColumns(2)
                    view.item_wallet_more_list_view.toggleListMode()
                }
            }

            override fun getViewTypeForPos(position: Int): Int = if (position == 0) 1 else 2
            override fun bindView(view: View, position: Int) {
                if (position == 0) {
                    renderCustomerCard(view, state)
                } else {
                    renderMoreCards(view, state)
                }
            }
        })
    }

    private fun renderCustomerCard(view: View, state: BpWalletContract.BpWalletViewState){
        if(isLogged){
            if(state.customerCard != null){
                showView(view)
                // The !! relies on the null check above. The same trimmed identifier feeds both
                // the label and the CODE_128 barcode, so the two always match.
                view.item_wallet_customer_card_number.text = state.customerCard!!.identifierNo.trim()
                view.item_wallet_customer_barcode.generateBarcode(state.customerCard!!.identifierNo.trim(), "CODE_128")
            } else {
                hideView(view)
            }
        } else {
            hideView(view)
        }
    }

    private fun renderMoreCards(view: View, state: BpWalletContract.BpWalletViewState) {
        // With no cards the grid row is collapsed, whatever the login state.
        if(state.cards.isEmpty()){
            hideView(view)
        } else {
            showView(view)

            // The header label shows only when a logged-in user also has a customer card above the
            // grid. Every other case uses the guest spacing type and hides the label.
            if(isLogged) {
                if (state.customerCard == null) {
                    view.item_wallet_more_card_label.visibility = View.GONE
                    // CLMListView keeps only the first decorator added, so repeated renders do
                    // not stack spacing. Spacing is 8dp converted to pixels, e.g. 16px at
                    // density 2.0.
                    view.item_wallet_more_list_view.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.WALLET_GUEST,
                            8 * resources.displayMetrics.density
                        )
                    )
                } else {
                    view.item_wallet_more_card_label.visibility = View.VISIBLE
                    view.item_wallet_more_list_view.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.WALLET,
                            8 * resources.displayMetrics.density
                        )
                    )
                }
            } else {
                view.item_wallet_more_card_label.visibility = View.GONE
                view.item_wallet_more_list_view.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.WALLET_GUEST,
                        8 * resources.displayMetrics.density
                    )
                )
            }

            view.item_wallet_more_list_view.render(object : Architecture.CLMListView.Renderable {
                override val size: Int get() = state.cards.size
                override fun bindView(view: View, position: Int) {
                    view.card_name.text = state.cards[position].name
                    view.card_name.setStyle(R.string.styles_label_body1_medium_onPrimary)
                    // When color2 is null or blank, color1 is used twice, giving a solid fill. For
                    // example, color1 red with no color2 gives a red card, while red and blue give
                    // a left-to-right red-to-blue gradient. Color.parseColor throws on a string it
                    // cannot parse.
                    val colors = if (state.cards[position].color2.isNullOrBlank())
                        intArrayOf(
                            Color.parseColor(state.cards[position].color1),
                            Color.parseColor(state.cards[position].color1)
                        )
                    else
                        intArrayOf(
                            Color.parseColor(state.cards[position].color1),
                            Color.parseColor(state.cards[position].color2)
                        )
                    val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    gd.cornerRadius = 25.4f
                    view.cardLayout.background = gd
                }

                // The card id at the tapped position is passed on, so positions must line up with
                // state.cards.
                override fun onItemClick(item: View, position: Int) = presenter.toDetails(state.cards[position].id)
            })

        }

    }

    // The list and the top add-card button are hidden, and the shared empty view is filled with
    // the wallet image and texts. The retry button is relabelled and runs the same add-card
    // action. Setting the listener again on each call replaces the previous one.
    private fun showNoDataView() {
        wallet_list_view.visibility = View.GONE
        addCardButtonLayout.visibility = View.GONE
        screen_wallet_empty_view.visibility = View.VISIBLE
        screen_wallet_empty_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_cards)
        screen_wallet_empty_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.wallet_no_data_title)
        screen_wallet_empty_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.wallet_no_data_description)
        screen_wallet_no_data_view_retry.visibility = View.VISIBLE
        screen_wallet_no_data_view_retry.text = context.getString(R.string.wallet_no_data_button)
        screen_wallet_no_data_view_retry.setOnClickListener {
            presenter.onAddCardClicked()
        }
    }

    // The empty view's image and texts are left as they are, since showNoDataView writes them
    // again each time it runs.
    private fun hideNoDataView() {
        wallet_list_view.visibility = View.VISIBLE
        addCardButtonLayout.visibility = View.VISIBLE
        screen_wallet_empty_view.visibility = View.GONE
        screen_wallet_no_data_view_retry.visibility = View.GONE
    }

    private fun hideView(view: View){
        // A zero height hides the row but keeps it in the list, which keeps the fixed position
        // mapping. Assigning layoutParams back makes the view request a new layout.
        view.layoutParams.apply {
            height = 0
            view.layoutParams = this
        }
    }

    private fun showView(view: View){
        view.layoutParams.apply {
            // WRAP_CONTENT undoes an earlier hideView, so a row collapsed on a previous render
            // grows back to fit its content.
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = this
        }
    }
}
