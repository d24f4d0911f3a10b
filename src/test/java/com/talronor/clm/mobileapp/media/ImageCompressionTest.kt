/*
 * Checks that picked JPEGs come out upright and under a byte limit. NATIVE graphics mode makes
 * Bitmap encoding and decoding do real work under Robolectric. The jpeg helper writes a test image
 * with a chosen EXIF orientation, and size reads its dimensions from the header only. One test
 * goes through MediaController: it feeds the picked file in as an activity result and polls the
 * main looper until the listener gets a Uri. The other two call
 * ClmCompressImageUtils.compressToFile directly with a limit in kilobytes, where 0 keeps full
 * quality.
 */
package com.talronor.clm.mobileapp.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.image_picker.util.ClmCompressImageUtils
import com.talronor.clm.mobileapp.transaction.TxMediaTestActivity
import com.talronor.clm.mobileapp.transaction.TxMediaTestApp
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.util.Random

/** Picked images come back upright and within the requested size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TxMediaTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressionTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A JPEG of the given size (noise, or a smooth gradient), with the given EXIF orientation. */
    private fun jpeg(width: Int, height: Int, orientation: Int = ExifInterface.ORIENTATION_NORMAL, noisy: Boolean = true): File {
        // The fixed seed makes the noise image the same on every run.
        val random = Random(1)
        // it is the pixel index, with x = it % width and y = it / width; in the gradient, red
        // rises with x and green with y, so at it = 400 on an 800-wide image red is 127.
        val pixels = IntArray(width * height) {
            // Random noise compresses poorly and gives a large JPEG, while the smooth gradient
            // stays small.
            if (noisy) Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
            else Color.rgb(255 * (it % width) / width, 255 * (it / width) / height, 128)
        }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        val file = File.createTempFile("picked", ".jpg", app.cacheDir)
        // The image is written at quality 100, and saveAttributes then adds the orientation tag to
        // the same file.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        ExifInterface(file.absolutePath).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            saveAttributes()
        }
        return file
    }

    /**
     * With inJustDecodeBounds, decodeStream decodes no pixels but fills outWidth and outHeight.
     */
    private fun size(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { opts -> file.inputStream().use { BitmapFactory.decodeStream(it, null, opts) } }.let { it.outWidth to it.outHeight }

    @Test
    fun pickedImageIsCompressedForTheListener() {
        val activity = Robolectric.buildActivity(TxMediaTestActivity::class.java).setup().get()
        val kodein = injector(app)
        // The controller finds its activity through ActivityWrapper, so the test activity is set
        // there first.
        kodein.instance<ActivityWrapper>().activity = activity
        var result: Uri? = null
        val controller = kodein.instance<MediaController>()
        // The storage read permission is granted before the picker starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        controller.startImagePicker(30, object : MediaController.ImagePickerListener {
            override fun onUri(uri: Uri) { result = uri }
            // Any error reported by the controller fails the test.
            override fun onError(errorMessage: String) = throw AssertionError(errorMessage)
            override fun onProgress(isProgress: Boolean) {}
        })

        // The request code and RESULT_OK stand for the picker returning the 800x600 gradient file.
        controller.activityResult(MediaController.CLM_IMAGE_PICKER_REQUEST_CODE, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(jpeg(800, 600, noisy = false))))
        val deadline = System.currentTimeMillis() + 10_000
        // Poll every 20 ms for up to 10 seconds, idling the main looper each time so queued
        // deliveries to the listener run.
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val file = File(assertNotNullUri(result).path!!)
        // A limit of 30 means at most 30 * 1024 = 30720 bytes.
        assertTrue("${file.length()} bytes", file.length() <= 30 * 1024)
        val (width, height) = size(file)
        // The 800x600 input is landscape, and the output must stay landscape.
        assertTrue("$width x $height", width > height)
    }

    /**
     * This fails through assertNotNull when the listener never got a Uri.
     */
    private fun assertNotNullUri(uri: Uri?): Uri { assertNotNull(uri); return uri!! }

    @Test
    fun exifRotationIsAppliedToThePixels() {
        // A 400x200 image tagged ROTATE_90, compressed with limit 0.
        val out = ClmCompressImageUtils.compressToFile(app, Uri.fromFile(jpeg(400, 200, ExifInterface.ORIENTATION_ROTATE_90)), 0)

        // The rotation is baked into the pixels: 400x200 becomes 200x400.
        assertEquals(200 to 400, size(out))
        // The output carries no orientation tag, so nothing reads it back as UNDEFINED-by-default
        // and rotates it a second time.
        assertEquals(ExifInterface.ORIENTATION_UNDEFINED,
            ExifInterface(out.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED))
    }

    @Test
    fun tooLargeImageShrinksUntilItFits() {
        // A 1200x1200 noise image is large even as a JPEG.
        val picked = jpeg(1200, 1200)

        val full = ClmCompressImageUtils.compressToFile(app, Uri.fromFile(picked), 0)
        val small = ClmCompressImageUtils.compressToFile(app, Uri.fromFile(picked), 20)

        // Without a limit the output exceeds 20 KB, so the next check shows that the limit does
        // the shrinking.
        assertTrue("no limit keeps full quality", full.length() > 20 * 1024)
        assertTrue("${small.length()} bytes", small.length() <= 20 * 1024)
    }
}
