/*
 * Resolves the Application by fetching the untagged AppCompatActivity binding from Kodein and
 * reading that activity's application property.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ActivityApplicationProvider : (NoArgBindingKodein) -> Application {
    override fun invoke(kodein: NoArgBindingKodein): Application {
        // The null tag means only an untagged activity binding matches.
        return kodein.kodein.Instance<AppCompatActivity>(ActivityApplicationActivityRef(), null).application
    }
}
