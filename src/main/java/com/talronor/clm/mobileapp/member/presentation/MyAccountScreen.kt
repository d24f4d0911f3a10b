/*
 * Shows the member's account screen: a collapsing header with a profile picture or the member's
 * initials, above a list of profile, loyalty card, security and contact rows. inject builds the
 * presenter and image renderer, registers the view for callbacks and adds the floating avatar and
 * initials views. initList attaches the RecyclerView and routes row clicks to the presenter. Each
 * render rebuilds the shared row list in generateDetails and refreshes the adapter. App bar
 * offsets fade the header box and the toolbar title in and out, and an image cropper result is
 * passed to the presenter as the new avatar.
 */
package com.talronor.clm.mobileapp.member.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.MyAccountDetailsRecordData
import com.talronor.clm.mobileapp.member.data.MyAccountListAdapter
import com.talronor.clm.mobileapp.member.data.MyAccountRecordType
import com.talronor.clm.mobileapp.member.data.model.Address
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.theartofdev.edmodo.cropper.CropImage

import io.reactivex.Observable

import kotlin.math.abs

/**
 * The view serves as the presenter's view, as a registered activity callback and as the app bar's
 * offset listener, so it holds both the screen's rendering and its scroll-driven header animation.
 */
class MyAccountScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MemberContract.CustomerDetailsView, Architecture.CLMCallback, AppBarLayout.OnOffsetChangedListener{

    /**
     * Looked up from the Kodein injector when the view is constructed. It resolves the accent
     * colour that tints both initials placeholders.
     */
    private val resourcesResolver: CLMResourcesResolver = injector(context).Instance(CLMResourcesResolverReference())

    /**
     * Set only in inject. The row click listener reads it when a click happens, not when initList
     * runs, so a click before inject would throw.
     */
    override lateinit var presenter: MemberContract.CustomerDetailsPresenter
    /**
     * Rewritten on every render before generateDetails runs. It decides whether the username row
     * is built and whether a click on that row reaches the presenter.
     */
    var loginAsEmail = false
    private lateinit var imageRenderer: ImageRenderer
    /**
     * One mutable list, shared by reference with the adapter, that generateDetails clears and
     * refills in place. The avatar callbacks then edit its index 1.
     */
    private var myAccountDetailsList = ArrayList<MyAccountDetailsRecordData>()
    /**
     * Built from the same list object, so changes made in generateDetails show after a
     * notifyDataSetChanged call.
     */
    private var adapter = MyAccountListAdapter(context, myAccountDetailsList)
    private var builder: AlertDialog.Builder? = null
    /**
     * Created, not shown, with the view, so that its buttons exist when the presenter subscribes
     * to them while it is being injected.
     */
    private var dialog: AlertDialog? = AlertDialog.Builder(context).create().apply { create() }
    /**
     * Null until addProfileImageView runs from inject. Until then, the safe calls in the avatar
     * callbacks do nothing.
     */
    private var profileImageView: View? = null
    /**
     * The floating initials label created in addProfileImageView. It gets the same initials text
     * as the in-layout placeholder.
     */
    private var profilePlaceHolder: CLMLabel? = null

    /**
     * Records the last fade applied to the picture box, so the fade runs once for each threshold
     * crossing and not on every offset callback. It starts true to match the box being shown.
     */
    private var isTopContainerVisible = true

    /**
     * Starts false, matching the zero-duration fade-out that inject applies to the small title.
     */
    private var isToolbarTitleVisible = false

    override fun init() {
        super.init()
    }


    companion object {
        /**
         * The navigation point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_my_account)
        /**
         * Fractions of the app bar's total scroll range where the header box fades out and the
         * toolbar title fades in. Both compare with the percentage computed in onOffsetChanged.
         */
        private var PERCENTAGE_TO_HIDE_TOP_CONTAINER = 0.3F
        private var PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9F
        private var ALPHA_ANIMATIONS_DURATION = 100L
        /**
         * Held in the companion object, so every instance of the screen shares one behavior, and
         * its placeholders are set only while its start coordinates are both zero.
         */
        val behavior = HeaderMyAccountImageBehavior()
    }

    override fun onNewIntent(intent: Intent): Boolean {
        // The explicit super<...> picks the default from the named interface, so these overrides
        // only forward to that interface's implementation.
        return super<Architecture.CLMCallback>.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<Architecture.CLMCallback>.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showSnackbar(messageId: Int, view: View) {
        super<MemberContract.CustomerDetailsView>.showSnackbar(messageId, view)
    }

    override fun showSnackbar(message: String, view: View) {
        super<MemberContract.CustomerDetailsView>.showSnackbar(message, view)
    }

    override fun showToast(message: String) {
        super<MemberContract.CustomerDetailsView>.showToast(message)
    }

    override fun viewName(): String? {
        return super<MemberContract.CustomerDetailsView>.viewName()
    }

    /**
     * The scroll fraction is the absolute offset over the total scroll range. Example: range 400
     * and offset -120 give 0.3, which fades out the picture box; offset -360 gives 0.9, which also
     * fades in the toolbar title. A null app bar divides by 1 instead.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        val maxScroll = appBarLayout?.totalScrollRange ?: 1
        val percentage = abs(offset) / maxScroll.toFloat()

        handleProgressOnTopLayout(percentage)

        handleProgressOnToolbar(percentage)
    }

    /**
     * At or above the threshold the box fades out, and below it the box fades back in. The flag
     * check limits each fade to the moment the threshold is crossed.
     */
    private fun handleProgressOnTopLayout(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_HIDE_TOP_CONTAINER) {
            if(isTopContainerVisible) {
                val layout =
                        findViewById<CLMRelativeLayout>(R.id.my_account_picture_labels_box)

                startAlphaAnimation(layout, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                isTopContainerVisible = false
            }
        } else {
            if (!isTopContainerVisible) {
                val layout =
                        findViewById<CLMRelativeLayout>(R.id.my_account_picture_labels_box)

                startAlphaAnimation(layout, ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                isTopContainerVisible = true
            }
        }
    }

    /**
     * Works the opposite way to the top box: the small title fades in once the fraction reaches
     * the higher threshold and fades out when it drops back below it.
     */
    private fun handleProgressOnToolbar(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if(!isToolbarTitleVisible) {
                val label = findViewById<CLMLabel>(R.id.titleSmall)

                startAlphaAnimation(label, ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                isToolbarTitleVisible = true
            }
        } else {
            if (isToolbarTitleVisible) {
                val label = findViewById<CLMLabel>(R.id.titleSmall)
                startAlphaAnimation(label, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                isToolbarTitleVisible = false
            }
        }
    }

    /**
     * Sets up the list with a vertical layout, the default animator, a grey divider between rows
     * and the shared adapter. The drawable is asserted non-null, so a missing divider resource
     * throws here.
     */
    override fun initList() {
        val mLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.myAccountList).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.myAccountList).itemAnimator = DefaultItemAnimator()
        val itemDecorator =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_grey)!!)
        findViewById<RecyclerView>(R.id.myAccountList).addItemDecoration(itemDecorator)
        findViewById<RecyclerView>(R.id.myAccountList).adapter = adapter

        adapter.listener = object : MyAccountListAdapter.Listener {
            override fun onItemClicked(position: Int, tag: MyAccoundDetailsRecordTag?, dynamicAttributeCode: String?) {
                // Address, logout and password rows call their own presenter methods. Profile rows
                // pass their tag to onItemClick. Dynamic attribute rows also pass their attribute
                // code. Untagged rows such as headers, the card and the address line fall into the
                // null case and do nothing.
                when (tag) {
                    MyAccoundDetailsRecordTag.ADD_ADDRESS -> {
                        presenter.onAddAddressClicked()
                    }
                    MyAccoundDetailsRecordTag.LOGOUT -> {
                        presenter.onLogout()
                    }
                    MyAccoundDetailsRecordTag.CHANGE_PASSWORD -> {
                        presenter.onChangePasswordClicked()
                    }
                    MyAccoundDetailsRecordTag.CHOOSE_PICTURE -> {
                        presenter.onItemClick(tag)
                    }
                    MyAccoundDetailsRecordTag.GENDER -> {
                        presenter.onItemClick(tag)
                    }
                    MyAccoundDetailsRecordTag.BIRTDAY -> {
                        presenter.onItemClick(tag)
                    }
                    MyAccoundDetailsRecordTag.CHANGE_EMAIL -> {
                        presenter.onItemClick(tag)
                    }
                    MyAccoundDetailsRecordTag.PHONE_NUMBER -> {
                        presenter.onItemClick(tag)
                    }
                    // Mirrors generateDetails, which leaves this row out when the login is an
                    // email. The click is ignored as well in case an older list still shows the
                    // row.
                    MyAccoundDetailsRecordTag.USERNAME -> {
                        if(!loginAsEmail) {
                            presenter.onItemClick(tag)
                        }
                    }
                    MyAccoundDetailsRecordTag.FULL_NAME -> {
                        presenter.onItemClick(tag)
                    }
                    MyAccoundDetailsRecordTag.SALUTION_TYPE -> {
                        presenter.onItemClick(tag)
                    }
                    MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE -> {
                        presenter.onItemClick(tag, dynamicAttributeCode)
                    }
                    null -> {}
                }
                when(tag as? MyAccountRecordType) {
                    MyAccountRecordType.LOGOUT -> {
                        presenter.onLogout()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun dialogPictureBtnPressed(): Observable<Any> {
        // The dialog is created with the view, so its positive button exists before it is shown.
        return RxView.clicks(dialog!!.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    override fun customerPicturePressed(): Observable<Any> {
        // Each call wraps the view in a new click observable. The presenter subscribes to it to
        // react to taps on the header picture.
        return RxView.clicks(findViewById<CLMTintableImageView>(R.id.customerDetailsPicture))
    }

    override fun customerDataPressed(): Observable<Any> {
        // Taps on the large name label in the header.
        return RxView.clicks(findViewById<CLMLabel>(R.id.accountDetailsFirstLastName))
    }

    override fun render(state: MemberContract.CustomerDetailsViewState) {
        // Fills the name format with the first and last name. When customerDetails is null, the
        // format receives null for both arguments.
        findViewById<CLMLabel>(R.id.accountDetailsFirstLastName).text =
                resources.getString(
                        R.string.labels_member_customerDetails_nameFormat,
                        state.customerDetails?.firstName, state.customerDetails?.lastName
                )

        // Copies the formatted name into the collapsed toolbar title, so both always show the same
        // text.
        findViewById<CLMLabel>(R.id.titleSmall).text = findViewById<CLMLabel>(R.id.accountDetailsFirstLastName).text

        // The login flag comes from a string value: only text that reads as true, ignoring case,
        // gives true, and a null or other value gives false. It must be set before
        // generateDetails, which reads it.
        loginAsEmail = state.loginasEmail?.value?.toBoolean() ?: false

        // Without customer details the list is left as it was, so an earlier render's rows stay
        // shown.
        if(state.customerDetails != null) {
            generateDetails(state)
        }

        // Replaces the back-arrow listener on each render, so only one listener is ever attached.
        findViewById<CLMTintableImageView>(R.id.backArrowNavigation).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.backToMenu()
            }
        })
    }

    /**
     * Called only when customerDetails is not null, which is why the !! uses below hold. It
     * rebuilds every row in a fixed order: profile header, picture row at index 1, profile fields,
     * dynamic attributes, card, security, contact, then logout. The adapter is refreshed at the
     * end.
     */
    private fun generateDetails(state: MemberContract.CustomerDetailsViewState) {
        myAccountDetailsList.clear()

        myAccountDetailsList.add(MyAccountDetailsRecordData(recordType = MyAccountRecordType.HEADER,
                label = context.getString(R.string.labels_member_account_profileInformation)))

        // Resets the header picture to the light placeholder each time. The renderer below then
        // either replaces it with the avatar or keeps it.
        findViewById<CLMTintableImageView>(R.id.customerDetailsPicture).background = resources.getDrawable(R.drawable.img_account_picture_light)
        findViewById<CLMLabel>(R.id.customerDetailsPlaceHolder).backgroundTintList =
                ColorStateList.valueOf(resourcesResolver.resolveColor(R.string.styles_color_accent))
        // A null or empty name contributes no letter. Example: "anna" and "kowalski" give "AK".
        val initials = state.customerDetails?.firstName?.take(1)?.toUpperCase().orEmpty() +
                state.customerDetails?.lastName?.take(1)?.toUpperCase().orEmpty()
        findViewById<CLMLabel>(R.id.customerDetailsPlaceHolder).text = initials
        // Also sets the floating label from addProfileImageView, so both initials views agree.
        profilePlaceHolder?.text = initials

        // Three cases: true gives a "change photo" LABEL row, false gives an "add photo" LABEL_ADD
        // row, and null gives a LABEL_ADD row with no text yet, for the renderer callbacks to
        // settle.
        if(state.isAvatarDownload != null) {
            if(state.isAvatarDownload == true){
                myAccountDetailsList.add(
                        1,
                        MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHOOSE_PICTURE,
                                recordType = MyAccountRecordType.LABEL,
                                label = context.getString(R.string.labels_member_account_changeprofilePhoto)
                        )
                )
            } else {
                myAccountDetailsList.add(
                        1,
                        MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHOOSE_PICTURE,
                                recordType = MyAccountRecordType.LABEL_ADD,
                                labelAdd = context.getString(R.string.labels_member_account_addprofilePhoto)
                        )
                )
            }
        } else {
            myAccountDetailsList.add(
                    1,
                    MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHOOSE_PICTURE,
                            recordType = MyAccountRecordType.LABEL_ADD
                    )
            )
        }

        // Loads the avatar from a fixed link into the header picture. Each callback swaps the row
        // at index 1 only when its text differs from the wanted text, which avoids needless full
        // refreshes. A swap also records the result in the state when it was null, so a later
        // generateDetails with this state object builds the right row up front.
        imageRenderer.renderImageFromDirectLink(
                findViewById<CLMTintableImageView>(R.id.customerDetailsPicture),
                DirectLink("b2c/me/avatar"),
                {
                    // Show the initials placeholder and offer adding a photo
                    profileImageView?.visibility = View.INVISIBLE
                    profilePlaceHolder?.visibility = View.VISIBLE
                    // The size check keeps index 1 in bounds. All other rows are appended after
                    // it, so the picture row is found there whenever a callback runs. Example: a
                    // null flag gives a row without labelAdd, which differs from the add-photo
                    // text, so the row is replaced and the flag becomes false.
                    if(myAccountDetailsList.size > 1 && myAccountDetailsList[1].tag == MyAccoundDetailsRecordTag.CHOOSE_PICTURE) {
                        if(myAccountDetailsList[1].labelAdd != context.getString(R.string.labels_member_account_addprofilePhoto)) {
                            myAccountDetailsList.removeAt(1)
                            myAccountDetailsList.add(
                                    1,
                                    MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHOOSE_PICTURE,
                                            recordType = MyAccountRecordType.LABEL_ADD,
                                            labelAdd = context.getString(R.string.labels_member_account_addprofilePhoto)
                                    )
                            )

                            findViewById<CLMTintableImageView>(R.id.customerDetailsPicture).background =
                                    resources.getDrawable(R.drawable.img_account_picture_light)

                            adapter.notifyDataSetChanged()

                            if (state.isAvatarDownload == null) {
                                state.isAvatarDownload = false
                            }
                        }
                    }
                },
                {
                    // Show the avatar and offer changing it
                    profileImageView?.visibility = View.VISIBLE
                    profilePlaceHolder?.visibility = View.INVISIBLE
                    if(myAccountDetailsList.size > 1 && myAccountDetailsList[1].tag == MyAccoundDetailsRecordTag.CHOOSE_PICTURE) {
                        // Example: with the flag null, the row at index 1 has no label, so it is
                        // swapped for the change-photo row and the flag becomes true.
                        if(myAccountDetailsList[1].label != context.getString(R.string.labels_member_account_changeprofilePhoto)) {
                            myAccountDetailsList.removeAt(1)
                            myAccountDetailsList.add(
                                    1,
                                    MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHOOSE_PICTURE,
                                            recordType = MyAccountRecordType.LABEL,
                                            label = context.getString(R.string.labels_member_account_changeprofilePhoto)
                                    )
                            )

                            adapter.notifyDataSetChanged()

                            if (state.isAvatarDownload == null) {
                                state.isAvatarDownload = true
                            }
                        }
                    }
                }
        )

        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.SALUTION_TYPE,
                        recordType = MyAccountRecordType.DETAIL_FILLED,
                        label = context.getString(R.string.labels_member_account_salutionType),
                        labelAdd = context.getString(R.string.labels_member_account_addSalutionType),
                        value = state.customerDetails!!.title)
        )

        // Built from the raw names, unlike the header, which uses the localized name format.
        val fullName = "${state.customerDetails?.firstName} ${state.customerDetails?.lastName}"
        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.FULL_NAME,
                        recordType = MyAccountRecordType.DETAIL_FILLED,
                        label = context.getString(R.string.labels_member_account_fullname),
                        value = fullName)
        )

        if(!loginAsEmail) {
            myAccountDetailsList.add(
                    MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.USERNAME,
                            recordType = MyAccountRecordType.DETAIL_FILLED,
                            label = context.getString(R.string.labels_member_account_username),
                            value = state.customerDetails!!.login)
            )
        }

        // Maps the codes M and F to localized words. Any other code is shown as it is, and a null
        // gender stays null.
        val gender = when(state.customerDetails?.gender) {
            "M" -> context.getString(R.string.labels_core_common_male)
            "F" -> context.getString(R.string.labels_core_common_female)
            else -> state.customerDetails?.gender
        }
        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.GENDER,
                        recordType = MyAccountRecordType.DETAIL_FILLED,
                        label = context.getString(R.string.labels_member_account_gender),
                        labelAdd = context.getString(R.string.labels_member_account_addGenderInfo),
                        value = gender)
        )

        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.BIRTDAY,
                        recordType = MyAccountRecordType.DETAIL_FILLED,
                        label = context.getString(R.string.labels_member_account_dateOfBirth),
                        labelAdd = context.getString(R.string.labels_member_account_addDateOfBirth),
                        value = state.customerDetails?.birthDate)
        )

        // Each customer attribute is checked against the state's attribute definitions. If any
        // definition with the same code has value type B, the attribute is treated as a boolean: 1
        // becomes "true", 0 becomes "false", and any other value adds no row. Non-boolean
        // attributes are shown with their raw value. The attribute code serves as the label.
        state.customerDetails?.attributes?.forEach { attribute ->
            var isBoolean = false
            state.attributes.forEach {
                if(
                        attribute.code == it.code &&
                        it.valueType == "B"
                ) {
                    isBoolean = true
                }
            }
            if(isBoolean) {
                if (attribute.value == "1") {
                    myAccountDetailsList.add(
                            MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE,
                                    recordType = MyAccountRecordType.DETAIL_FILLED,
                                    label = attribute.code,
                                    value = "true")
                    )
                } else if(attribute.value == "0") {
                    myAccountDetailsList.add(
                            MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE,
                                    recordType = MyAccountRecordType.DETAIL_FILLED,
                                    label = attribute.code,
                                    value = "false")
                    )
                }
            } else {
                myAccountDetailsList.add(
                        MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE,
                                recordType = MyAccountRecordType.DETAIL_FILLED,
                                label = attribute.code,
                                value = attribute.value)
                )
            }
        }

        // Only an empty identifier skips the loyalty card section. Otherwise a header and a card
        // row with the identifier are added.
        if(state.customerDetails?.mainIdentifier != "") {
            myAccountDetailsList.add(MyAccountDetailsRecordData(
                    recordType = MyAccountRecordType.HEADER,
                    label = context.getString(R.string.labels_member_account_yourLoyaltyCard)))

            myAccountDetailsList.add(
                    MyAccountDetailsRecordData(recordType = MyAccountRecordType.CARD,
                            imageRes = R.drawable.virtual_card_header,
                            value = state.customerDetails?.mainIdentifier)
            )
        }

        myAccountDetailsList.add(MyAccountDetailsRecordData(
                recordType = MyAccountRecordType.HEADER,
                label = context.getString(R.string.labels_member_account_security)))

        // Always present. A click reaches presenter.onChangePasswordClicked through the listener
        // in initList.
        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHANGE_PASSWORD,
                        recordType = MyAccountRecordType.LABEL,
                        label = context.getString(R.string.labels_member_account_changePassword))
        )

        myAccountDetailsList.add(MyAccountDetailsRecordData(
                recordType = MyAccountRecordType.HEADER,
                label = context.getString(R.string.labels_member_account_contactInformations)))

        // A null address leaves the email and phone values empty, as extractAddress below does.
        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.CHANGE_EMAIL,
                        recordType = MyAccountRecordType.DETAIL_FILLED,
                        label = context.getString(R.string.labels_member_account_changeEmail),
                        value = state.customerDetails!!.address?.email)
        )

        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.PHONE_NUMBER,
                        recordType = MyAccountRecordType.DETAIL_FILLED,
                        label = context.getString(R.string.labels_member_account_phoneNumber),
                        labelAdd = context.getString(R.string.labels_member_account_addPhoneNumber),
                        value = state.customerDetails!!.address?.phone)
        )

        // The address line has no tag, so clicking it does nothing. It is added only when at least
        // one address part is present.
        if(extractAddress(state.customerDetails?.address) != "") {
            myAccountDetailsList.add(
                    MyAccountDetailsRecordData(
                            recordType = MyAccountRecordType.DETAIL_FILLED,
                            label = context.getString(R.string.labels_member_account_address),
                            labelAdd = context.getString(R.string.labels_member_account_addAddress),
                            value = extractAddress(state.customerDetails?.address))
            )
        }

        // Always added, even when an address line already exists.
        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.ADD_ADDRESS,
                        recordType = MyAccountRecordType.LABEL_ADD,
                        labelAdd = context.getString(R.string.labels_member_account_addExtraAddress))
        )

        // An EMPTY-type row sits between the add-address row and the logout row.
        myAccountDetailsList.add(MyAccountDetailsRecordData(
                recordType = MyAccountRecordType.EMPTY))

        myAccountDetailsList.add(
                MyAccountDetailsRecordData(MyAccoundDetailsRecordTag.LOGOUT,
                        recordType = MyAccountRecordType.LOGOUT,
                        label = context.getString(R.string.labels_member_account_logout))
        )

        // Hands the rebuilt list to the adapter. A full refresh then redraws every row, since rows
        // may have been added, removed or moved.
        adapter.list = myAccountDetailsList

        adapter.notifyDataSetChanged()
    }

    /**
     * Joins the house, street, city and postal code, in that order, with ", ", skipping null or
     * empty parts. Example: house "12", street "Main St", a null city and postal code "00-950"
     * give "12, Main St, 00-950". A null address gives an empty string.
     */
    private fun extractAddress(address: Address?): String {
        val addressList = arrayListOf<String>()
        if(address?.house != null && address.house != "") {
            addressList.add(address.house!!)
        }
        if(address?.street != null && address.street != "") {
            addressList.add(address.street!!)
        }
        if(address?.city != null && address.city != "") {
            addressList.add(address.city!!)
        }
        if(address?.postalCode != null && address.postalCode != "") {
            addressList.add(address.postalCode!!)
        }

        return TextUtils.join(", ", addressList)
    }

    /**
     * Builds the presenter from the view and fragment pair, and the image renderer for the
     * fragment. It then registers this view with the callbacks handler and the app bar listener,
     * hides the small title at once, and adds the floating avatar views. render depends on this
     * having run, because generateDetails uses the lateinit image renderer.
     */
    override fun inject(fragment: BaseFragment) {
        presenter =
                injector(context).With(CustomerDetailsViewPairReference(), Pair<MemberContract.CustomerDetailsView, Fragment>(this, fragment))
                        .Instance(CustomerDetailsPresenterReference())

        imageRenderer = injector(context).With(FragmentReference(), fragment).Instance(ImageRendererReference())

        injector(context).Instance(CLMCallbacksHandlerReference()).addCallback(this)

        builder = AlertDialog.Builder(context)

        findViewById<AppBarLayout>(R.id.appBarMyAccount).addOnOffsetChangedListener(this)

        val label = findViewById<CLMLabel>(R.id.titleSmall)
        startAlphaAnimation(label, 0, View.INVISIBLE)

        addProfileImageView()
    }

    /**
     * Reacts only to the cropper's request code. The result is read from the intent extras with a
     * safe cast, so a missing or differently typed extra is ignored. A present result sends its
     * URI to the presenter as the new avatar.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.activityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = data?.extras?.get(CropImage.CROP_IMAGE_EXTRA_RESULT) as? CropImage.ActivityResult
            if (result != null) {
                presenter.sendAvatar(result.uri)
            }
        }
    }

    /**
     * The visibility argument only picks the fade direction: VISIBLE fades from 0 to 1, and any
     * other value fades from 1 to 0. fillAfter keeps the final alpha. The view's visibility
     * property itself is never changed.
     */
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation =
                if (visibility == View.VISIBLE)
                    AlphaAnimation(0f, 1f)
                else
                    AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

    /**
     * Creates the floating avatar image and initials label and adds both to the coordinator
     * layout, so the shared header behavior can move them while the app bar collapses. The image
     * starts gone and the initials start visible, until the avatar callbacks switch them.
     */
    private fun addProfileImageView() {
        val imageView = ImageView(context)
        val initials = CLMLabel(context)
        // Both start coordinates at zero is the only case in which the big and small placeholders
        // of this screen are handed to the shared behavior.
        if (behavior.startX == 0F && behavior.startY == 0F) {
            behavior.startPlaceholder = findViewById(R.id.placeHolderBig)
            behavior.endPlaceholder = findViewById(R.id.placeHolderSmall)
        }

        val imageSize = resources.getDimension(R.dimen.header_account_profile_image_size).toInt()
        // One LayoutParams object, with a square size from the dimension resource and the shared
        // behavior, is given to both floating views.
        val params = CoordinatorLayout.LayoutParams(imageSize, imageSize).apply {
            behavior = MyAccountScreen.behavior
        }

        imageView.layoutParams = params
        initials.layoutParams = params

        // Converts 8 dp to pixels for the current density. Example: a density of 2.0 gives 16 px
        // of elevation.
        imageView.elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)


        imageView.setImageResource(R.drawable.img_account_picture_light)

        profileImageView = imageView

        profilePlaceHolder = initials

        imageView.visibility = View.GONE
        initials.visibility = View.VISIBLE

        initials.setStyle(CLMLabelStyles.HEADER_3_ON_ACCENT)
        initials.background = resources.getDrawable(R.drawable.circle_image)
        initials.gravity = Gravity.CENTER
        // The same accent tint as the in-layout placeholder, so both initials views match.
        initials.backgroundTintList = ColorStateList.valueOf(resourcesResolver.resolveColor(R.string.styles_color_accent))
        initials.elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)

        // The image is added first and the label second, and both have the same elevation.
        findViewById<CoordinatorLayout>(R.id.myAccountLayout).addView(imageView)
        findViewById<CoordinatorLayout>(R.id.myAccountLayout).addView(initials)
    }
}

// Type tokens of the screen's Kodein lookups.
internal class CLMResourcesResolverReference : TypeReference<CLMResourcesResolver>()

internal class CustomerDetailsPresenterReference : TypeReference<MemberContract.CustomerDetailsPresenter>()

internal class ImageRendererReference : TypeReference<ImageRenderer>()

internal class CLMCallbacksHandlerReference : TypeReference<Architecture.CLMCallbacksHandler>()

/**
 * Lets the presenter lookup take the view and its fragment together as one argument.
 */
internal class CustomerDetailsViewPairReference : TypeReference<Pair<MemberContract.CustomerDetailsView, Fragment>>()

/**
 * Lets the image renderer be obtained for the fragment passed to inject.
 */
internal class FragmentReference : TypeReference<Fragment>()
