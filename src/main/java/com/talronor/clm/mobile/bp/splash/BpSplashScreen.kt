/*
 * Splash view built on ConstraintLayout that sets its background image and gets its presenter
 * through Kodein injection. The presenter property is lateinit and is assigned only in inject, so
 * reading it before inject has run throws.
 */
package com.talronor.clm.mobile.bp.splash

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

import java.util.Locale

class BpSplashScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
        BpSplashContract.BpSplashScreenView {
    override lateinit var presenter: BpSplashContract.BpSplashScreenPresenter

    override fun init() {
        // Takes the primary language subtag of the default locale, for example "cs-CZ" becomes
        // "cs".
        val language = Locale.getDefault().toLanguageTag().split("-")[0]
        if(language == "cs")
            findViewById<BpSplashScreen>(R.id.splash_background).setBackgroundResource(R.drawable.background_screen_default_large_bp)
        else
            findViewById<BpSplashScreen>(R.id.splash_background).setBackgroundResource(R.drawable.background_screen_default_large_bp)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector = injector(context) as KodeinAwareBase
        // Resolves the presenter from the injector using the pair of this view and the hosting
        // fragment.
        presenter = injector.with(Pair<BpSplashContract.BpSplashScreenView, Fragment>(this, fragment)).instance()
    }

    companion object{
        /**
         * Navigation entry point that names the splash layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_splash_omv)
    }
}
