/*
 * Shows a profile avatar as either an image or a text initials label. Both come from one layout
 * that is inflated into this FrameLayout. Construction inflates the layout, then reads the view's
 * styled attributes to colour and style the label and, if given, set a placeholder drawable. After
 * that, callers choose which child is visible through the show, hide and setInitials methods.
 * These methods change only visibility and text and keep no state of their own.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

class CLMProfileImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Obtained from the context's injector before init runs, so the style setters that init calls
     * can already use it.
     */
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    var profileImage: ImageView

    init {
        // The layout must be inflated first, because every findViewById below relies on its
        // children being attached to this view.
        View.inflate(context, R.layout.view_profile_image, this)
        profileImage = findViewById(R.id.profileImageImageView)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMProfileImageView, 0, 0)
        // With no clmColorStyle attribute the accent colour key is used, and with no clmLabelStyle
        // the onAccent header style is used, so the label is always styled.
        setBackgroundColorStyle(typedArray.getResourceId(R.styleable.CLMProfileImageView_clmColorStyle, 
                R.string.styles_color_accent))
        setInitialsLabelStyle(typedArray.getResourceId(R.styleable.CLMProfileImageView_clmLabelStyle,
                R.string.styles_label_header1_onAccent))
        if(typedArray.hasValue(R.styleable.CLMProfileImageView_placeholder)) {

            var defaultImage = typedArray.getDrawable(R.styleable.CLMProfileImageView_placeholder)

            // The placeholder becomes the image view's background, not its image, so an image set
            // later draws over it.
            findViewById<CLMTintableImageView>(R.id.profileImageImageView).background = defaultImage
        }
    }

    fun setBackgroundColorStyle(colorStyleKey: Int) {
        val color = resourcesResolver.resolveColor(colorStyleKey)
        val initialsLabel = findViewById<CLMLabel>(R.id.profileImageInitialsLabel)
        initialsLabel.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setInitialsLabelStyle(labelStyleKey: Int) {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).setStyle(labelStyleKey)
    }

    fun getImageView(): ImageView {
        return profileImage
    }

    fun setInitials(initials: String) {
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.GONE
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.VISIBLE
        // Surrounding whitespace is trimmed, so " AB " shows as "AB".
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).setText(initials.trim())
    }

    fun hideInitialsView(){
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.VISIBLE

    }
    fun showInitialsView(){
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.GONE

    }
    fun showImageandInitialView(){
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.VISIBLE

    }



}
