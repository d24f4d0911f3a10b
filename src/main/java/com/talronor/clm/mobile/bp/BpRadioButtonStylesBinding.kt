/*
 * Registers BpRadioButtonStyles as the style container for radio buttons. The overrides = true
 * flag replaces any existing binding of that type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobile.bp.util.style.BpRadioButtonStyles
import com.github.salomonbrys.kodein.*

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpRadioButtonStyles() =
        bind<CLMStyleContainer<CLMRadioButton.RadioButtonStyle>>(overrides = true) with singleton {
            // Built once, on first retrieval, and then shared.
            BpRadioButtonStyles()
        }
