package com.talronor.clm.mobile.bp.util.image_renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideApp

/**
 * The app's image renderer: calls go to core's Glide renderer started from the given context, but
 * for the two that core leaves empty, the avatar and an image into a caller's target (the HTML
 * images of GlideImageGetter). buildConfig is kept for the brand's own image rules.
 */
class BpImageRenderer(
    private val context: Context,
    val buildConfig: BpBuildConfig
) : ImageRenderer by ClmImageRenderer(context) {

    /**
     * The customer and the avatar's timestamp key the cache, so a changed avatar is fetched again.
     */
    override fun renderAvatar(
        imageView: ImageView,
        avatarLink: AvatarLink,
        onLoadFailedListener: () -> Unit,
        onResourceReadyListener: (Drawable) -> Unit,
        customerAvatarTimestamp: Long,
        customerId: Long
    ) {
        // Glide is started from the renderer's context, not from the imageView's.
        GlideApp.with(context)
            .load(avatarLink)
            .signature(ObjectKey("$customerId;$customerAvatarTimestamp"))
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide still put the drawable into the imageView; the
                // callback only observes the load.
                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    onResourceReadyListener(resource)
                    return false
                }

                // Returning false leaves the failure to Glide's own handling of the target after
                // the callback has run.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    onLoadFailedListener()
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * The bitmap goes into the caller's target and not into a view. placeholder is a drawable
     * resource shown there until the load finishes.
     */
    override fun renderDrawableFromLink(drawable: Target<Bitmap>, directLink: String, placeholder: Int) {
        GlideApp.with(context)
            .asBitmap()
            .load(DirectLink(directLink))
            .placeholder(placeholder)
            .into(drawable)
    }
}
