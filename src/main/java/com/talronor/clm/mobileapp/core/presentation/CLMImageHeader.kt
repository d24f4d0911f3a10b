/*
 * Inflates a fixed header layout into itself when constructed and exposes its image and label
 * children through getters that look them up by id.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class CLMImageHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    init {
        init()
    }

    private fun init() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_clm_image_header, this, true)
    }

    /**
     * Searches only within this header's own views.
     */
    fun getMainImage() = findViewById<ImageView>(R.id.mainImage)

    /**
     * Only this getter is nullable; the other getters declare non-null types, so they throw if
     * their id is not found.
     */
    fun getPartnerImage(): ImageView? = findViewById<CLMTintableImageView>(R.id.partnerImage)

    fun getLeftActionImage(): ImageView = findViewById<CLMTintableImageView>(R.id.leftActionImage)

    fun getRightActionImage(): ImageView = findViewById<CLMTintableImageView>(R.id.rightActionImage)

    fun getLeftLabel(): CLMLabel = findViewById<CLMLabel>(R.id.leftLabel)


}
