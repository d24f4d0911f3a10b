/*
 * Kodein binding function that takes a Context argument and wraps it in a new ClmImageRenderer
 * each time it is invoked.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein

object ContextImageRendererFactory: (BindingKodein, Context) -> ClmImageRenderer {
    override fun invoke(kodein: BindingKodein, context: Context): ClmImageRenderer {
        return ClmImageRenderer(context)
    }
}
