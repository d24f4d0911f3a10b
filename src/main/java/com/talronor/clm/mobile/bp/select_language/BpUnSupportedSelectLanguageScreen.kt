/*
 * Shows a two-button language chooser as a view inside a fragment-hosted screen, where the buttons
 * offer Nederlands and Français. Each button's clicks are handed to the presenter as an Rx stream.
 * The presenter picks the language and calls back through changeLanguage, render or
 * changeLanguageButtonsColor. inject must run first: it resolves the presenter and stores the
 * hosting fragment that changeLanguage later relies on. The selected language's button gets the
 * secondary style and the other button gets the white style.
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
import kotlin.Pair

class BpUnSupportedSelectLanguageScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpSelectLanguageContract.BpSelectLanguageView {

    /**
     * Assigned only in inject, so reading it before inject has run throws an
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpSelectLanguageContract.BpSelectLanguagePresenter
    /**
     * Set at the end of inject; changeLanguage fails if it is called before this assignment.
     */
    private lateinit var baseFragment: BaseFragment

    override fun changeLanguage(lang: String) {
        // Hands the code to the fragment, which switches language without a refresh.
        baseFragment.changeLanguageWithoutRefresh(lang)
    }

    /**
     * Each call wraps the button in a fresh clicks Observable that emits once per tap while it is
     * subscribed.
     */
    override fun buttonNederlandsPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_nederlands))
    }

    override fun buttonFrancaisPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_francais))
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The explicit type arguments give the factory argument the declared type
        // Pair<BpSelectLanguageView, Fragment> instead of this class and BaseFragment.
        presenter = context.injector().with(
            Pair<BpSelectLanguageContract.BpSelectLanguageView, Fragment>(this, fragment)
        ).instance()
        baseFragment = fragment
    }

    override fun init() {
        // Runs the contract view's own init before the toolbar is set up.
        super<BpSelectLanguageContract.BpSelectLanguageView>.init()
        (findViewById<View>(com.talronor.clm.mobile.bp.R.id.screen_unsupported_select_language_q8_toolbar) as CLMToolbar).apply {
            hideBackButton()
            setImageTitle(ContextCompat.getDrawable(this@BpUnSupportedSelectLanguageScreen.context, com.talronor.clm.mobile.bp.R.drawable.ic_logo_talronor))
        }
    }

    /**
     * "nl" highlights Nederlands and "fr" highlights Français; any other value, null included,
     * leaves both styles as they were.
     */
    override fun changeLanguageButtonsColor(lang: String?) {
        when (lang) {
            "nl" -> {
                findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_secondary)
                findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_white)
            }
            "fr" -> {
                findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_white)
                findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_secondary)
            }
        }
    }

    override fun render(state: BpSelectLanguageContract.BpSelectLanguageViewState) {
        // An empty code changes nothing. Unlike changeLanguageButtonsColor, any other non-empty
        // code, such as "de", falls back to the Nederlands highlight.
        state.languageCode.also {
            if (it.isNotEmpty()) {
                when (it) {
                    "nl" -> {
                        findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_secondary)
                        findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_white)
                    }
                    "fr" -> {
                        findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_white)
                        findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_secondary)
                    }
                    else -> {
                        findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_nederlands).setStyle(R.string.styles_button_custom_secondary)
                        findViewById<CLMButton>(com.talronor.clm.mobile.bp.R.id.view_unsupported_select_language_q8_button_francais).setStyle(R.string.styles_button_custom_white)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Navigation target built from the screen's layout resource id.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(com.talronor.clm.mobile.bp.R.layout.screen_unsupported_select_language_omv)
    }
}
