/*
 * Android view for the address deletion screen: it exposes delete-button clicks as an Observable
 * and renders the view state as a colored confirmation question. inject must run before anything
 * uses the lateinit presenter or resources resolver, because it assigns both. The presenter it
 * resolves receives this view and the fragment as a pair.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_address_delete.view.*

class AddressDeleteScreen @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), AddressContract.AddressDeleteView {

    override lateinit var presenter: AddressContract.AddressDeletePresenter
    private lateinit var resourcesResolver: CLMResourcesResolver

    companion object {
        /**
         * Navigation entry for this screen, identified by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_delete)
    }

    override fun deleteClicks(): Observable<Any> {
        return RxView.clicks(addressDeleteButton)
    }

    override fun render(state: AddressContract.AddressDeleteViewState) {
        with(state) {
            // The default state has a null address, so nothing is drawn and the question keeps its
            // laid-out text until the view model has loaded one.
            address?.let {
                val addressString = context.getString(R.string.labels_member_address_delete_addressFormat, it.name, it.street, it.city, it.postalCode)
                context.getString(R.string.labels_member_address_delete_question, addressString).apply question@{
                    // Address part in the primary color, the rest of the question in the surface color
                    SpannableString(this).apply {
                        // The spans are placed by finding the formatted address inside the full
                        // question, so the question resource must contain it. For example, in a
                        // 40-character question whose address starts at 12 and is 20 long, the
                        // three spans cover 0–12, 12–32 and 32–40.
                        val addressSpanVal = this@question.indexOf(addressString)
                        setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_onSurface)), 0, addressSpanVal, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_primary)), addressSpanVal, addressSpanVal + addressString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(resourcesResolver.resolveColor(R.string.styles_color_onSurface)), addressSpanVal + addressString.length, this@question.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.apply {
                        addressDeleteQuestion.setText(this, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with(Pair<AddressContract.AddressDeleteView, Fragment>(this, fragment)).instance()
        resourcesResolver = injector(context).kodein.instance()
    }
}
