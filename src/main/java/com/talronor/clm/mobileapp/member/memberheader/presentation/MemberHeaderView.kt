/*
 * Custom layout for the member header. It shows the name, status and formatted points balance,
 * exposes two tappable areas as Rx click streams, and expands or collapses an extra section with
 * an animated arrow. Its presenter and an optional balance fragment come from the Kodein injector
 * in inject, which must run before the presenter is used.
 */
package com.talronor.clm.mobileapp.member.memberheader.presentation

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.customer_details_list_header.view.*

class MemberHeaderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleArr: Int = 0) :
                        CLMRelativeLayout(context, attributeSet, defStyleArr),MemberContract.MemberHeaderView{
    companion object{
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.customer_details_list_header)
    }

    override lateinit var presenter: MemberContract.MemberHeaderPresenter

    // Each tap on the account details area emits one item, which the presenter maps to a route.
    override fun accountDetailsPressed(): Observable<Any> = RxView.clicks(accountDetails)

    override fun virtualCardPressed(): Observable<Any> = RxView.clicks(virtualCard)

    override fun render(state: MemberContract.MemberHeaderViewState) {
        // Missing names become empty strings, so the format still receives both of its arguments.
        accountDetailsFirstLastName.text = resources.getString(R.string.labels_member_customerDetails_nameFormat,
                state.customerDetails?.firstName ?: "", state.customerDetails?.lastName?: "")
        statusValue.text = state.customerDetails?.statusName
        customerHeaderMoreNextStatus.text = state.customerDetails?.statusName
        // The balance is only written when one exists; otherwise the earlier text stays on screen.
        if(state.customerDetails?.mainPointsBalance != null)
            pointBalanceValue.text = context.getString(R.string.labels_member_header_points,
                    ClmTextUtils.getNumberFormattedString(state.customerDetails!!.mainPointsBalance),
                    context.getString(R.string.labels_core_common_pointsSign))

    }
    override fun init(){
        super.init()
        // The expanded flag is read right after toggle and treated as the new state. Expanding
        // rotates the arrow from 0 to 180 degrees over 200 ms and shows the see-less label;
        // collapsing reverses both.
        headerViewMore.setOnClickListener {
            moreHeader.toggle()
            if(moreHeader.isExpanded){
                ObjectAnimator.ofFloat(headerViewMoreArrow, context.getString(R.string.animation_member_arrow),0f, 180f)
                        .apply {
                            duration = 200
                            start()
                            headerViewMoreText.text = resources.getString(R.string.labels_member_header_see_less)
                        }
            }else{
                ObjectAnimator.ofFloat(headerViewMoreArrow, context.getString(R.string.animation_member_arrow),180f, 0f)
                        .apply {
                            duration = 200
                            start()
                            headerViewMoreText.text = resources.getString(R.string.labels_member_header_see_more)
                        }
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved through a Kodein factory that takes the pair of this view and
        // its host fragment.
        presenter = (injector(context) as KodeinAwareBase)
                .with(Pair<MemberContract.MemberHeaderView, Fragment>(this, fragment)).instance()
        // A BalanceView with no fragment leaves the balanceInject container untouched. Otherwise
        // its fragment replaces whatever that container holds, through the host's child fragment
        // manager.
        val view: BalanceView = (injector(context) as KodeinAwareBase).kodein.instance()
            if (view.fragment != null)
                fragment.childFragmentManager.beginTransaction().replace(R.id.balanceInject, view.fragment).commit()
    }

    // Wrapper that makes the balance fragment optional; the default null means no balance section
    // is added.
    data class BalanceView(val fragment: Fragment? = null)
}
