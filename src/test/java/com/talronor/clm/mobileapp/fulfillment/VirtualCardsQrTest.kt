/*
 * Checks that virtual card QR images decode back to the right text and that the card pager follows
 * the latest list of cards. drawnQr forces a 300 by 300 layout and a global layout pass on an
 * ImageView, then reads the resulting bitmap's pixels and decodes them with the ZXing QR reader.
 * Its input comes either from a page built by VirtualCardsPagerAdapter or from an ImageView filled
 * directly by VirtualCardsQrGenerator. The last test instead renders two successive view states on
 * the cards screen and reads the pager's adapter.
 */
package com.talronor.clm.mobileapp.fulfillment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobileapp.fulfillment.adapter.VirtualCardsPagerAdapter
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.Identifier
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsScreen
import com.talronor.clm.mobileapp.fulfillment.util.VirtualCardsQrGenerator
import com.talronor.clm.mobileapp.transaction.TxMediaTestActivity
import com.talronor.clm.mobileapp.transaction.TxMediaTestApp
import com.talronor.clm.mobileapp.transaction.txMediaGraph
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The virtual card page's QR image really encodes the card number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TxMediaTestApp::class)
class VirtualCardsQrTest {

    /**
     * Built for each test instance and used as the context for adapters, views and inflation.
     */
    private val activity = txMediaGraph()

    /** Lays the view out at 300x300 and runs the global layout pass the generator waits for. */
    private fun drawnQr(image: ImageView): String {
        // Measure and layout come first, so the view already has its 300 by 300 size when the
        // global layout listeners run.
        image.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        image.layout(0, 0, 300, 300)
        image.viewTreeObserver.dispatchOnGlobalLayout()
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        // The pixels are copied row by row as ARGB ints, which is the form RGBLuminanceSource
        // takes for the given width and height.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // decode throws if no QR code is found, which fails the test instead of returning wrong
        // text.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun cardPageShowsQrOfItsNumber() {
        val adapter = VirtualCardsPagerAdapter(activity, arrayOf("7076000000000012", "7076000000000029"), "Ana Gil")
        val container = FrameLayout(activity)

        // Position 1 selects the second card number, so the test also checks that each page uses
        // its own position and not the first card.
        val page = adapter.instantiateItem(container, 1) as ViewGroup

        assertEquals("7076000000000029", drawnQr(page.findViewById<ImageView>(com.talronor.clm.mobileapp.fulfillment.R.id.customerImgCode)!!))
    }

    @Test
    fun codeIsPercentEncodedBeforeEncoding() {
        val image = ImageView(activity)
        FrameLayout(activity).addView(image)
        // A space becomes %20 and a slash becomes %2F, so AB 12/3 is encoded as AB%2012%2F3.
        VirtualCardsQrGenerator.setQrFromCode(image, "AB 12/3")

        assertEquals("AB%2012%2F3", drawnQr(image))
    }

    @Test
    fun aCardRemovedOnTheServerIsNoLongerShown() {
        val screen = LayoutInflater.from(activity).inflate(com.talronor.clm.mobileapp.fulfillment.R.layout.screen_virtual_cards, null) as VirtualCardsScreen
        // The second render drops card 1, and the pager's adapter must then hold only the
        // remaining number, not a union of both states.
        screen.render(FulfillmentContract.VirtualCardsViewState(identifier = listOf(Identifier(1, "7076000000000012"), Identifier(2, "7076000000000029"))))
        screen.render(FulfillmentContract.VirtualCardsViewState(identifier = listOf(Identifier(2, "7076000000000029"))))

        val pager = screen.findViewById<ViewPager>(com.talronor.clm.mobileapp.fulfillment.R.id.virtualCardsViewPager)
        assertEquals(listOf("7076000000000029"), (pager.adapter as VirtualCardsPagerAdapter).cardNumbers.toList())
    }
}
