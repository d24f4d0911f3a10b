/*
 * Kodein provider that resolves the bound ActivityWrapper and returns the AppCompatActivity it
 * holds, so consumers receive the activity itself.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object AppCompatActivityFromWrapperProvider : Function1<NoArgBindingKodein, AppCompatActivity> {
    override fun invoke(binding: NoArgBindingKodein): AppCompatActivity {
        // The non-null assertion throws if the wrapper holds no activity at resolution time.
        return binding.instance<ActivityWrapper>().activity!!
    }
}
