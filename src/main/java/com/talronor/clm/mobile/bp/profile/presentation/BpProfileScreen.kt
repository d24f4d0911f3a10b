/*
 * Shows a customer profile screen: a header with avatar, full name and a list of the customer's
 * cards, and below it a fixed eight-row menu whose rows pass taps to the presenter. The hosting
 * fragment calls inject first, which gets the presenter and image renderer from Kodein, then init
 * sets up view types, dividers and scroll behaviour for both lists. Each render call takes a view
 * state, sets the progress bar, and only when customer details are present filters and sorts the
 * cards and rebuilds both lists. Card sorting chains a type comparator with a status comparator,
 * so status only orders cards whose type rank ties.
 */
package com.talronor.clm.mobile.bp.profile.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.util.extension.getCustomerInitials
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_profile_omv.view.*

class BpProfileScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ),
    BpProfileContract.BpProfileView {

    // Set in inject and used by renderCustomerHeader, so render before inject throws
    // UninitializedPropertyAccessException.
    private lateinit var imageRenderer: ImageRenderer

    // Assigned in inject; the menu's onItemClick calls it, so clicks before inject would fail the
    // same way.
    override lateinit var presenter: BpProfileContract.BpProfilePresenter

    companion object {
        /**
         * Navigation point that refers to this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_profile_omv)
    }

    // Each value is both a list view-type id registered in init and the row at that position:
    // getViewTypeForPos maps position n to the entry with value n, so values must stay unique and
    // in step with that mapping.
    enum class ItemType(val value: Int) {
        GENERAL_TITLE(0),
        ACCOUNT_DETAILS(1),
        PERMISSIONS(2),
        PRIVACY_TITLE(3),
        PRIVACY_PERMISSION(4),
        CHANGE_PASSWORD(5),
        VERSION(6),
        DELETE_ACCOUNT(7)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is bound with this view and the fragment as a pair, so the instance it
        // gets is tied to this screen.
        presenter =
            injector(context).with(Pair<BpProfileContract.BpProfileView, Fragment>(this, fragment)).instance()
        imageRenderer =
            injector(context).with<Fragment>(fragment).instance()
    }

    override fun init() {
        // Calls the view interface's own init explicitly before the layout setup below.
        super<BpProfileContract.BpProfileView>.init()

        rootScroll.overScrollMode = View.OVER_SCROLL_NEVER

        profile_toolbar.setTitle(resources.getString(R.string.profile_title))

        profile_list_view.overScrollMode = View.OVER_SCROLL_NEVER

        // Every type id returned by getViewTypeForPos needs a layout registered here.
        profile_list_view.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(ItemType.GENERAL_TITLE.value, R.layout.item_profile_section),
                Architecture.CLMListView.ViewType(ItemType.ACCOUNT_DETAILS.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.PERMISSIONS.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.PRIVACY_TITLE.value, R.layout.item_profile_section),
                Architecture.CLMListView.ViewType(ItemType.PRIVACY_PERMISSION.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.CHANGE_PASSWORD.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.VERSION.value, R.layout.item_profile_version),
                Architecture.CLMListView.ViewType(ItemType.DELETE_ACCOUNT.value, R.layout.item_profile)
            )
        )

        // The !! throws at init if the divider drawable cannot be loaded.
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(drawable)

        profile_list_view.addItemDecoration(divider)

        // The cards list uses one layout for every row, so no view types are registered for it.
        profile_header.findViewById<CLMListView>(R.id.cardsList).setLayout(R.layout.item_list_card)
        profile_header.findViewById<CLMListView>(R.id.cardsList).overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun render(state: BpProfileContract.BpProfileViewState) {

        // Progress visibility is set on every render, even when customer details are null and the
        // lists keep their earlier content.
        if (state.showProgress) {
            profile_progress_bar.visibility = View.VISIBLE
        } else {
            profile_progress_bar.visibility = View.GONE
        }

        // Mobile virtual card first, then the system identifier type, then by type code
        val typeComparator = Comparator<BpCustomerCardDataContract.BpCustomerCard> { u1, u2 ->
            when {
                // Virtual card type ranks first, the system identifier type second, others by
                // natural order. If the virtual code is V and the system code is S, cards typed T,
                // S, V sort as V, S, T.
                u1.identifierTypeCode == state.mobileVirtualCardTypeCode && u2.identifierTypeCode == state.mobileVirtualCardTypeCode -> 0
                u1.identifierTypeCode == state.mobileVirtualCardTypeCode -> -1
                u2.identifierTypeCode == state.mobileVirtualCardTypeCode -> 1
                u1.identifierTypeCode == state.sysIdentifierType && u2.identifierTypeCode == state.sysIdentifierType -> 0
                u1.identifierTypeCode == state.sysIdentifierType -> -1
                u2.identifierTypeCode == state.sysIdentifierType -> 1
                else -> u1.identifierTypeCode.compareTo(u2.identifierTypeCode)
            }
        }

        // Status "A" sorts before everything else and "B" before any remaining status. With equal
        // type rank, statuses B, X, A sort as A, B, X.
        val statusComparator = Comparator<BpCustomerCardDataContract.BpCustomerCard> { firstCard, secondCard ->
            when {
                firstCard.status == "A" -> {
                    -1
                }
                secondCard.status == "A" -> {
                    1
                }
                // Here the first card is not "A", so a second card with "B" places the first after
                // it.
                firstCard.status != "A" && secondCard.status == "B" -> {
                    1
                }
                firstCard.status == "B" && secondCard.status != "A" -> {
                    -1
                }
                else -> {
                    // Cards with statuses that are neither "A" nor "B" compare equal, and
                    // sortedWith is stable, so they keep their list order.
                    0
                }
            }
        }

        val customerDetails = state.customerDetails
        // With null details neither the header nor the menu is rebuilt, so whatever was shown
        // before stays.
        if (customerDetails != null) {

            // then consults statusComparator only when typeComparator returns 0, i.e. both cards
            // share a type rank.
            val comparator = typeComparator
                .then(statusComparator)

            // Cards with status "C" are not shown
            val cards = state.cardsList.filterNot { it.status == "C" }.sortedWith(comparator)

            // The header receives the already filtered and sorted cards, so their order here is
            // the order shown.
            renderCustomerHeader(
                customerDetails,
                cards,
                state
            )

            // A new Renderable is built on every render with details present; the menu rows
            // themselves never change.
            profile_list_view.render(object : Architecture.CLMListView.Renderable {

                // This must stay equal to the number of positions that getViewTypeForPos maps,
                // which is 0 to 7. A larger size would reach the -1 branch, which bindView does
                // not handle.
                override val size: Int = 8

                override fun bindView(view: View, position: Int) {
                    // Section rows use the section label id and item rows the item label id,
                    // matching the layouts registered in init; the version row reads package info
                    // instead of a string resource.
                    when (getViewTypeForPos(position)) {
                        ItemType.GENERAL_TITLE.value -> renderSectionTitle(view, R.string.profile_item_general)
                        ItemType.ACCOUNT_DETAILS.value -> renderItemTitle(view, R.string.profile_item_account)
                        ItemType.PERMISSIONS.value -> renderItemTitle(view, R.string.profile_item_permission)
                        ItemType.PRIVACY_TITLE.value -> renderSectionTitle(view, R.string.profile_item_privacy)
                        ItemType.PRIVACY_PERMISSION.value -> renderItemTitle(view, R.string.profile_item_privacy_permission)
                        ItemType.CHANGE_PASSWORD.value -> renderItemTitle(view, R.string.profile_item_change_password)
                        ItemType.VERSION.value -> renderAppVersion(view)
                        ItemType.DELETE_ACCOUNT.value -> renderItemTitle(view, R.string.profile_item_delete_account)
                    }
                }

                override fun getViewTypeForPos(position: Int): Int {
                    return when (position) {
                        0 -> ItemType.GENERAL_TITLE.value
                        1 -> ItemType.ACCOUNT_DETAILS.value
                        2 -> ItemType.PERMISSIONS.value
                        3 -> ItemType.PRIVACY_TITLE.value
                        4 -> ItemType.PRIVACY_PERMISSION.value
                        5 -> ItemType.CHANGE_PASSWORD.value
                        6 -> ItemType.VERSION.value
                        7 -> ItemType.DELETE_ACCOUNT.value
                        else -> -1
                    }
                }

                // Section titles and the version row fall to the empty branch, so tapping them
                // does nothing.
                override fun onItemClick(item: View, position: Int) {
                    when (getViewTypeForPos(position)) {
                        ItemType.ACCOUNT_DETAILS.value -> presenter.onEditProfileClick()
                        ItemType.PERMISSIONS.value -> presenter.onPermissionClick()
                        ItemType.PRIVACY_PERMISSION.value -> presenter.onPrivacyPermissionClick()
                        ItemType.CHANGE_PASSWORD.value -> presenter.onChangePasswordClicked()
                        ItemType.DELETE_ACCOUNT.value -> presenter.onDeleteAccountClicked()
                        else -> {
                        }
                    }
                }
            })
        }
    }

    private fun renderCustomerHeader(
        customerDetails: BpMemberDataContract.BpCustomerDetails,
        cardList: List<BpCustomerCardDataContract.BpCustomerCard>,
        state: BpProfileContract.BpProfileViewState
    ) {
        // The first lambda shows the initials view filled from getCustomerInitials, the second
        // hides it; which one runs is up to renderAvatar. The avatar timestamp and account id are
        // passed along with them.
        imageRenderer.renderAvatar(
            profileImageView.profileImage,
            AvatarLink("b2c/me/avatar"),
            {
                profileImageView!!.showInitialsView()
                profileImageView.setInitials(getCustomerInitials(customerDetails))
            },
            {
                profileImageView.hideInitialsView()
            },
            customerDetails.sendAvatarTimestamp,
            customerDetails.accountId
        )

        // The name is first and last name joined by one space.
        profile_header.findViewById<CLMLabel>(R.id.profile_header_name).text =
            "${customerDetails.firstName} ${customerDetails.lastName}"

        profile_header.findViewById<CLMListView>(R.id.cardsList).render(object : Architecture.CLMListView.Renderable {
            // Size is read from the list captured for this render, so it matches the cards bound
            // in bindView.
            override val size: Int
                get() = cardList.size

            override fun bindView(view: View, position: Int) {
                // Position indexes straight into cardList, which relies on size being
                // cardList.size.
                renderCardNumbers(view, cardList[position], state)
            }
        })
    }

    private fun renderSectionTitle(
        view: View,
        text: Int
    ) {
        // The id exists only in the section layout, so this must only receive views of the title
        // types.
        view.findViewById<CLMLabel>(R.id.profile_section_item_text).setText(text)
    }

    private fun renderItemTitle(
        view: View,
        text: Int
    ) {
        // The id belongs to the item layout, used by the account, permission, password and delete
        // rows.
        view.findViewById<CLMLabel>(R.id.profile_item_text).setText(text)
    }

    private fun renderAppVersion(view: View) {
        // versionName comes from the app's own package info and is formatted into the version_app
        // string.
        view.findViewById<CLMLabel>(R.id.versionApp).text =
            context.getString(
                R.string.version_app,
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            )
    }

    private fun renderCardNumbers(
        view: View,
        card: BpCustomerCardDataContract.BpCustomerCard,
        state: BpProfileContract.BpProfileViewState
    ) {
        // Only a card whose type equals the virtual card type shows its secret number, in
        // parentheses after the number, for example "1234 (5678)"; all others show just
        // identifierNo.
        if (state.mobileVirtualCardTypeCode == card.identifierTypeCode) {
            val secretNo = card.identifierSecretNo

            view.findViewById<CLMLabel>(R.id.card_number).text =
                "${card.identifierNo} ($secretNo)"
        } else {
            view.findViewById<CLMLabel>(R.id.card_number).text =
                card.identifierNo
        }
    }
}
