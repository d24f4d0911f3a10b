/*
 * Implements the language view as a ConstraintLayout that the hosting fragment injects. inject
 * resolves the presenter using this view and the fragment, then keeps the fragment for locale
 * changes. init hides the toolbar's back button, shows the logo and highlights the button that
 * matches the device locale. Clicks are exposed as RxView streams. The chosen language's button
 * gets the secondary style and the other button gets the white style.
 */
package com.talronor.clm.mobile.bp.select_language

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import java.util.Locale

class BpSelectLanguageScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BpSelectLanguageContract.BpSelectLanguageView {

    override lateinit var presenter: BpSelectLanguageContract.BpSelectLanguagePresenter

    /**
     * Assigned in inject. Calling changeLanguage before inject fails because this lateinit is
     * still uninitialized.
     */
    private lateinit var baseFragment : BaseFragment

    override fun changeLanguage(lang: String) {
        baseFragment.changeLanguageWithoutRefresh(lang)
    }

    /**
     * Each call returns a new click stream over the same button. The presenter subscribes once per
     * button.
     */
    override fun buttonNederlandsPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.view_select_language_q8_button_nederlands))
    }

    override fun buttonFrancaisPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.view_select_language_q8_button_francais))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context)
            .with(Pair<BpSelectLanguageContract.BpSelectLanguageView, Fragment>(this, fragment))
            .instance()
        baseFragment = fragment
    }

    override fun init() {
        super<BpSelectLanguageContract.BpSelectLanguageView>.init()

        val toolbar = findViewById<View>(R.id.screen_select_language_q8_toolbar) as CLMToolbar
        toolbar.hideBackButton()
        toolbar.setImageTitle(ContextCompat.getDrawable(context, R.drawable.ic_logo_talronor))

        // Only the language part of the default locale is used. For example, nl_BE gives "nl", so
        // regional variants map to the same button.
        val cl = Locale.getDefault().language
        changeLanguageButtonsColor(cl)
    }

    override fun changeLanguageButtonsColor(lang: String?) {
        // Matching is case-sensitive. Any code other than exactly "nl" or "fr", including null,
        // leaves both buttons' styles unchanged.
        when {
            lang.equals("nl", false) -> {
                findViewById<CLMButton>(R.id.view_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_secondary)
                findViewById<CLMButton>(R.id.view_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_white)
            }
            lang.equals("fr", false) -> {
                findViewById<CLMButton>(R.id.view_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_white)
                findViewById<CLMButton>(R.id.view_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_secondary)
            }
        }
    }

    override fun render(state: BpSelectLanguageContract.BpSelectLanguageViewState) {
        state.languageCode
    }


    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_select_language_omv)
    }
}
