package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

/**
 * defStyle and defStyleRes are accepted but never passed to the superclass.
 */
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
     * Searches from rootView, so an id used elsewhere in the same window could match another view
     * first.
     */
    fun getMainImage() = rootView.findViewById<ImageView>(R.id.mainImage)

    /**
     * The only getter typed as nullable; the others fail if the id is absent.
     */
    fun getPartnerImage(): ImageView? = rootView.findViewById<CLMTintableImageView>(R.id.partnerImage)

    fun getLeftActionImage(): ImageView = rootView.findViewById<CLMTintableImageView>(R.id.leftActionImage)

    fun getRightActionImage(): ImageView = rootView.findViewById<CLMTintableImageView>(R.id.rightActionImage)

    fun getLeftLabel(): CLMLabel = rootView.findViewById<CLMLabel>(R.id.leftLabel)


}
