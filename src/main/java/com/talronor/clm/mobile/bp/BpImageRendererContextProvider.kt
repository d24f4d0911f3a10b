/*
 * Builds a BpImageRenderer from an Android Context, taking the Context as given and resolving
 * BpBuildConfig from the Kodein container on each call; the (BindingKodein, Context) signature
 * lets this stateless object act as a factory creator.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.util.image_renderer.BpImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpImageRendererContextProvider : (BindingKodein, Context) -> BpImageRenderer {

    override fun invoke(kodein: BindingKodein, context: Context): BpImageRenderer {
        return BpImageRenderer(
            context = context,
            buildConfig = kodein.instance<BpBuildConfig>()
        )
    }
}
