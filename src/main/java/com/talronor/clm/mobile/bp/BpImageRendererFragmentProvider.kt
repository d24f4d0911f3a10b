/*
 * Builds a BpImageRenderer for a Fragment, using the Fragment's own context and a BpBuildConfig
 * resolved from Kodein each time it is invoked.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.util.image_renderer.BpImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpImageRendererFragmentProvider : (BindingKodein, Fragment) -> BpImageRenderer {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpImageRenderer {
        // fragment.context!! throws NullPointerException when the Fragment has no host yet or was
        // detached, so this may only run while the Fragment is attached.
        return BpImageRenderer(
            context = fragment.context!!,
            buildConfig = kodein.instance<BpBuildConfig>()
        )
    }
}
