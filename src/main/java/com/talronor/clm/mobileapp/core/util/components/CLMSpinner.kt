/*
 * A spinner that takes a resource resolver and a container of CLMButton.Style from the context's
 * injector when it is built. In init it obtains its CLMSpinner attributes from the theme but reads
 * none of them.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class CLMSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Spinner(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<CLMButton.Style> = context.injector().instance()
    init {
        // No default style attribute or default style resource is passed, so only the XML
        // attributes and the theme supply values.
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CLMSpinner,
                0, 0)
    }

}
