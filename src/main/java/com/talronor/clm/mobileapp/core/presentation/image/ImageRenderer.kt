/*
 * Defines the contract for loading images into ImageViews or Glide bitmap targets, either by image
 * id or by typed link values. Most render methods default the placeholder to
 * R.drawable.placeholder. Some variants report success or failure through callbacks. Bitmaps can
 * also be fetched directly or as an Rx Single. Implementations decide how the images are actually
 * fetched.
 */
package com.talronor.clm.mobileapp.core.presentation.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrl
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlCouponWithParams
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlWithParams
import io.reactivex.Single
import java.util.concurrent.ExecutionException

interface ImageRenderer {
    fun render(imageView: ImageView, imageId: String?, placeholder: Int = R.drawable.placeholder)

    fun renderDrawableFromLink(drawable: Target<Bitmap>,
                               directLink:String,
                               placeholder:Int = R.drawable.placeholder)

    /**
     * Returns the Bitmap itself rather than through a callback, so callers get the result only
     * when the call returns, and Java callers must handle both declared checked exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(imageId: String): Bitmap

    /**
     * Both listeners are nullable and default to null, so callers may omit either callback.
     */
    fun renderCircular(
            imageView: ImageView,
            imageId: String?,
            placeholder: Int = R.drawable.placeholder,
            onLoadFailedListener:(() -> Unit)? = null,
            onResourceReadyListener:((Bitmap) -> Unit)? = null
    )

    /**
     * cornerRadius defaults to 15f when not given; its unit is left to the implementation.
     */
    fun renderRounded(
            imageView: ImageView,
            imageId: String?,
            cornerRadius:Float = 15f,
            placeholder: Int = R.drawable.placeholder
    )

    fun renderVisual(
            imageView: ImageView,
            id:VisualUrl,
            placeholder: Int = R.drawable.placeholder
    )

    fun renderVisualCouponWithParams(
            imageView: ImageView,
            id:VisualUrlCouponWithParams,
            placeholder: Int = R.drawable.placeholder,
            onLoadFailedListener:(() -> Unit)? = null,
            onResourceReadyListener:((Drawable) -> Unit)? = null
    )

    fun renderVisualWithParams(
            imageView: ImageView,
            id:VisualUrlWithParams,
            placeholder: Int = R.drawable.placeholder,
            onLoadFailedListener:(() -> Unit)? = null,
            onResourceReadyListener:((Drawable) -> Unit)? = null
    )

    /**
     * Rx counterpart of loadBitmap that emits either one bitmap or an error to subscribers.
     */
    fun loadBitmapSingle(imageId: String) : Single<Bitmap>

    /**
     * The failure callback defaults to a no-op, while the success callback is required and
     * receives the loaded Drawable.
     */
    fun renderImageCustom(
            imageView: ImageView,
            imageId: String?,
            onLoadFailedListener:() -> Unit = {},
            onResourceReadyListener:(Drawable) -> Unit)

    /**
     * Unlike the other variants, both callbacks are mandatory here, and no placeholder parameter
     * is offered.
     */
    fun renderAvatar(
            imageView: ImageView,
            avatarLink: AvatarLink,
            onLoadFailedListener:() -> Unit,
            onResourceReadyListener:(Drawable) -> Unit,
            customerAvatarTimestamp: Long,
            customerId: Long
    )

    /**
     * The success callback takes no argument, so callers receive no Drawable from this variant.
     */
    fun renderImageFromDirectLink(
            imageView: ImageView,
            directLink: DirectLink,
            onLoadFailedListener: () -> Unit,
            onResourceReadyListener: () -> Unit
    )

    /**
     * Two header modes for image requests; none of the methods above take this value as a
     * parameter.
     */
    enum class Config {
        WITH_AUTH_HEADERS, WITHOUT_AUTH_HEADERS
    }
}
