/*
 * Launches the app past the splash and asks its Kodein graph for the ImageRenderer bound to the
 * activity context. It renders a server file link into an ImageView of fixed size. It then waits
 * on the main thread until one of the two callbacks records an outcome, and expects the success
 * callback.
 */
package com.talronor.clm.mobile.bp.util.image_renderer

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's image renderer loads a server image through core's GlideModule (Glide's generated module). */
@RunWith(RobolectricTestRunner::class)
class BpImageRendererTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun aServerImageLinkLoadsIntoTheView() {
        val activity = BpHost.launchPastSplash().get()
        val renderer = BpHost.app.kodein.with(activity as Context).instance<ImageRenderer>()
        // The view is never attached or laid out, so the explicit 120 by 80 layout params are what
        // give Glide a target size.
        val imageView = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(120, 80) }
        var result: String? = null

        // The first lambda is the failure callback and the second is the success callback; result
        // stays null until either one runs, and that is what awaitMain polls.
        renderer.renderImageFromDirectLink(imageView, DirectLink("b2c/files/201"), { result = "failed" }, { result = "ready" })
        BpHost.awaitMain { result != null }

        assertEquals("ready", result)
    }
}
