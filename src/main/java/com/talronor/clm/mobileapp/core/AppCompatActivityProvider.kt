/*
 * Kodein provider that returns the AppCompatActivity the binding already resolves, packaging that
 * lookup as a reusable function object.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object AppCompatActivityProvider : Function1<NoArgBindingKodein, AppCompatActivity> {
    override fun invoke(binding: NoArgBindingKodein): AppCompatActivity {
        return binding.instance<AppCompatActivity>()
    }
}
