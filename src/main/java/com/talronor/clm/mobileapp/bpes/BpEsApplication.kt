/*
 * Runs the base Bp application with bpEsDependency added to its modules. It imports that module
 * with overrides allowed and leaves every other module to the base handling.
 */
package com.talronor.clm.mobileapp.bpes

import com.talronor.clm.mobile.bp.BpApplication
import com.github.salomonbrys.kodein.Kodein

class BpEsApplication : BpApplication() {

    override val dependencies: Array<Kodein.Module>
        get() = baseDependencies + bpEsDependency

    override fun applyBpDependencies(builder: Kodein.Builder, module: Kodein.Module) {
        when(module) {
            bpEsDependency -> builder.import(module, allowOverride = true)
            else -> super.applyBpDependencies(builder, module)
        }
    }
}
