/*
 * Supplies the BpBottomMenu binding by resolving the untagged AppCompatActivity, casting it to
 * BpBaseActivity and returning its R.id.omv_menu view, which is looked up again on every call
 * rather than stored.
 */
package com.talronor.clm.mobile.bp

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.bp.util.menu.BpBottomMenu
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpBottomMenuProvider : (NoArgBindingKodein) -> BpBottomMenu {

    override fun invoke(bindingKodein: NoArgBindingKodein): BpBottomMenu =
        (bindingKodein.kodein.Instance(object : TypeReference<AppCompatActivity>() {}, null) as BpBaseActivity).findViewById(R.id.omv_menu)
}
