/*
 * Implements ImageRenderer on top of GlideApp, turning each render request into a Glide request
 * against the stored fragment context. Each method chooses a model type, optional placeholder or
 * error images, and a transformation such as circle crop or rounded corners. The listener variants
 * pass Glide's success and failure events to caller lambdas while still letting Glide put the
 * result into the view. loadBitmap blocks for a full-size bitmap, and loadBitmapSingle defers that
 * call into an Rx Single.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

import io.reactivex.Single

class ClmImageRenderer(val fragment: Context): ImageRenderer {

    /**
     * With the disk cache off, every load goes back to the source, but the memory cache stays in
     * use.
     */
    override fun renderImageFromDirectLink(imageView: ImageView, directLink: DirectLink, onLoadFailedListener: () -> Unit, onResourceReadyListener: () -> Unit) {
        GlideApp.with(fragment)
            .load(directLink)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    onResourceReadyListener()
                    // Returning false lets Glide go on to set the drawable into the ImageView.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    onLoadFailedListener()
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * The placeholder id is turned into a Drawable through ContextCompat on every call. No
     * listener or error image is attached.
     */
    override fun renderVisual(imageView: ImageView, id: VisualUrl, placeholder: Int) {
        GlideApp.with(fragment)
            .load(id)
            .placeholder(ContextCompat.getDrawable(fragment, placeholder))
            .into(imageView)
    }

    /**
     * The Drawable passed to onResourceReadyListener is also the one Glide shows, because the
     * listener returns false.
     */
    override fun renderVisualWithParams(imageView: ImageView, id: VisualUrlWithParams, placeholder: Int, onLoadFailedListener: (() -> Unit)?, onResourceReadyListener: ((Drawable) -> Unit)?) {
        GlideApp.with(fragment)
            .load(id)
            .placeholder(ContextCompat.getDrawable(fragment, placeholder))
            .listener(resourceListener(onLoadFailedListener, onResourceReadyListener))
            .into(imageView)
    }

    /**
     * Same as renderVisualWithParams except for the VisualUrlCouponWithParams model.
     */
    override fun renderVisualCouponWithParams(imageView: ImageView, id: VisualUrlCouponWithParams, placeholder: Int, onLoadFailedListener: (() -> Unit)?, onResourceReadyListener: ((Drawable) -> Unit)?) {
        GlideApp.with(fragment)
            .load(id)
            .placeholder(ContextCompat.getDrawable(fragment, placeholder))
            .listener(resourceListener(onLoadFailedListener, onResourceReadyListener))
            .into(imageView)
    }

    /**
     * Generic, so one adapter serves both Drawable and Bitmap requests. Null lambdas are skipped,
     * and returning false lets Glide still deliver the resource to its target.
     */
    private fun <T> resourceListener(onLoadFailedListener: (() -> Unit)?, onResourceReadyListener: ((T) -> Unit)?) = object : RequestListener<T> {
        override fun onResourceReady(resource: T, model: Any?, target: com.bumptech.glide.request.target.Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onResourceReadyListener?.invoke(resource)
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<T>?, isFirstResource: Boolean): Boolean {
            onLoadFailedListener?.invoke()
            return false
        }
    }

    override fun render(imageView: ImageView, imageId: String?, placeholder: Int) {
        // A null imageId loads the placeholder resource itself as the image. Otherwise the
        // placeholder covers both the loading and the error states.
        if(imageId != null) {
            GlideApp.with(fragment)
                .load(imageId)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView)
        } else {
            GlideApp.with(fragment)
                .load(placeholder)
                .into(imageView)
        }
    }

    /**
     * asBitmap makes the listener receive a Bitmap. Unlike render, a null imageId is passed to
     * Glide unchanged.
     */
    override fun renderCircular(imageView: ImageView, imageId: String?, placeholder: Int, onLoadFailedListener: (() -> Unit)?, onResourceReadyListener: ((Bitmap) -> Unit)?) {
        GlideApp.with(fragment)
                .asBitmap()
                .load(imageId)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .listener(resourceListener(onLoadFailedListener, onResourceReadyListener))
                .into(imageView)

    }

    override fun renderRounded(imageView: ImageView, imageId: String?, cornerRadius: Float, placeholder: Int) {
          GlideApp.with(fragment)
              .asBitmap()
              .load(imageId)
              .placeholder(placeholder)
              .error(placeholder)
              .into(object : BitmapImageViewTarget(imageView) {
                  // The decoded bitmap is wrapped in a RoundedBitmapDrawable with the given
                  // cornerRadius instead of being set directly.
                  override fun setResource(resource: Bitmap?) {
                      val drawable = RoundedBitmapDrawableFactory.create(fragment.resources, resource)
                      drawable.cornerRadius = cornerRadius
                      imageView.setImageDrawable(drawable)
                  }
              })
    }

    /**
     * SIZE_ORIGINAL asks for the source dimensions. get blocks until the load finishes or throws,
     * and Glide rejects it on the main thread.
     */
    override fun loadBitmap(imageId: String): Bitmap {
        return GlideApp.with(fragment)
            .asBitmap()
            .load(imageId)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    }

    override fun loadBitmapSingle(imageId: String): Single<Bitmap> {
        // The blocking load is deferred until subscription, so subscribeOn chooses the thread and
        // any exception becomes onError.
        return Single.fromCallable {
            loadBitmap(imageId)
        }
    }

    /**
     * Like renderImageFromDirectLink, but keyed by a string id, with default caching, and the
     * loaded Drawable is passed to the callback.
     */
    override fun renderImageCustom(imageView: ImageView, imageId: String?, onLoadFailedListener: () -> Unit, onResourceReadyListener: (Drawable) -> Unit) {
        GlideApp.with(fragment)
            .load(imageId)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    onResourceReadyListener(resource)
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    onLoadFailedListener()
                    return false
                }
            })
            .into(imageView)
    }

    override fun renderAvatar(
        imageView: ImageView,
        avatarLink: AvatarLink,
        onLoadFailedListener: () -> Unit,
        onResourceReadyListener: (Drawable) -> Unit,
        customerAvatarTimestamp: Long,
        customerId: Long
    ) {

    }

    override fun renderDrawableFromLink(drawable: Target<Bitmap>, directLink: String, placeholder: Int) {

    }
}
