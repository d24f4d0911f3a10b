/*
 * Kodein binding function that builds a ClmImageRenderer from the context of the Fragment it is
 * given.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer
import com.github.salomonbrys.kodein.bindings.BindingKodein

object FragmentImageRendererFactory: (BindingKodein, Fragment) -> ClmImageRenderer {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): ClmImageRenderer {
        // Valid only while the fragment has a context; a null context makes the !! operator throw.
        return ClmImageRenderer(fragment.context!!)
    }
}
