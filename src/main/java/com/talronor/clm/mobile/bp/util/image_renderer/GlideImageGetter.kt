/*
 * Supplies images for Html rendering into a TextView. Each source gets a placeholder drawable that
 * is also a Glide Target<Bitmap>, which is handed with its url to the injected ImageRenderer.
 * Drawables arriving through the target callbacks are drawn in the placeholder's place, scaled to
 * the view's width. The getter tags itself on the TextView so a later getter can find it and clear
 * its targets.
 */
package com.talronor.clm.mobile.bp.util.image_renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.TextView

import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideApp
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class GlideImageGetter(private val context: Context, val textView: TextView) : Html.ImageGetter {

    private val mTargets: MutableSet<BitmapDrawablePlaceholder> = HashSet()
    private var imageRenderer: ImageRenderer

    companion object {
        fun get(view: View): GlideImageGetter? {
            val callback = view.getTag(R.id.drawable_callback_tag)
            return if (callback !is GlideImageGetter) null else callback
        }
    }

    init {
        // Runs before the tag is replaced, so get(textView) still returns any earlier getter and
        // its pending targets get cleared.
        clear()

        textView.setTag(R.id.drawable_callback_tag, this)

        val injector = injector(context)
        imageRenderer = (injector as KodeinAwareBase).with(context).instance()
    }

    /**
     * Clears the targets of whichever getter is tagged on the view, which is this one after
     * construction unless another getter has replaced the tag.
     */
    fun clear() {
        get(textView)?.let { getter ->
            getter.mTargets.forEach {
                GlideApp.with(context).clear(it)
            }
        }
    }

    override fun getDrawable(url: String): Drawable? {
        val placeHolder = BitmapDrawablePlaceholder()
        // The placeholder is returned empty; its content and bounds change only when a callback
        // below calls setDrawable.
        imageRenderer.renderDrawableFromLink(placeHolder, url)

        return placeHolder
    }

    /**
     * The 1x1 bitmap given to the BitmapDrawable constructor is not drawn, because draw() is
     * overridden to paint only the delegate drawable.
     */
    inner class BitmapDrawablePlaceholder : BitmapDrawable(
        context.resources,
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    ), Target<Bitmap> {

        private var drawable: Drawable? = null

        init {
            mTargets.add(this)
        }

        override fun draw(canvas: Canvas) {

            // Draws nothing until a callback has supplied a drawable.
            drawable?.draw(canvas)
        }

        private fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val w = textView.measuredWidth
            // Scale down proportionally when wider than the text view
            if (width > w) {
                // Integer arithmetic keeps the aspect ratio: an 800x600 image in a 400 px wide
                // view gets 400x300. Before the view is measured, w is 0, which gives zero bounds.
                val h = height * w / width
                drawable.setBounds(0, 0, w, h)
                // The placeholder's own bounds must match, since Html's image span sizes the line
                // from the drawable that getDrawable returned.
                setBounds(0, 0, w, h)
            } else {
                drawable.setBounds(0, 0, width, height)
                setBounds(0, 0, width, height)
            }
            // Reassigning the same text makes the TextView lay out and draw again with the new
            // bounds.
            textView.text = textView.text
        }

        override fun onLoadStarted(placeholderDrawable: Drawable?) {
            placeholderDrawable?.let { setDrawable(it) }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            errorDrawable?.let { setDrawable(it) }
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            setDrawable(BitmapDrawable(context.resources, bitmap))
        }

        override fun onLoadCleared(placeholderDrawable: Drawable?) {
            placeholderDrawable?.let { setDrawable(it) }
        }

        override fun getSize(cb: SizeReadyCallback) {
            // Posting defers the size report until after queued layout work, and it reports the
            // whole view's size rather than scaled bounds.
            textView.post {
                cb.onSizeReady(textView.width, textView.height)
            }
        }

        override fun removeCallback(cb: SizeReadyCallback) {}

        override fun onStart() {}

        override fun onStop() {}

        override fun onDestroy() {}

        override fun setRequest(request: Request?) {}

        override fun getRequest(): Request? {
            return null
        }
    }
}
