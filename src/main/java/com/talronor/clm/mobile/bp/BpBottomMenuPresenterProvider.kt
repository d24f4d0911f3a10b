/*
 * Supplies the MenuContract.Presenter binding: it resolves the untagged AppCompatActivity, casts
 * it to BpBaseActivity and returns the presenter of the activity's R.id.omv_menu view, so the
 * bound activity must be a BpBaseActivity.
 */
package com.talronor.clm.mobile.bp

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.bp.util.menu.BpBottomMenu
import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpBottomMenuPresenterProvider : (NoArgBindingKodein) -> MenuContract.Presenter {

    override fun invoke(bindingKodein: NoArgBindingKodein): MenuContract.Presenter =
        (bindingKodein.kodein.Instance(object : TypeReference<AppCompatActivity>() {}, null) as BpBaseActivity).findViewById<BpBottomMenu>(R.id.omv_menu).presenter
}
