package com.talronor.clm.mobile.bp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): does the host's part only. The manifest's BpEsApplication is created by the
 * runner; the stand-in server runs on localhost with its seed data and the endpoint setting points
 * at it; BpEsActivity is launched and the main looper runs; the window is saved as
 * target/bp-start.png and the visible texts are printed.
 * Run with: mvn -q test -Dtest=BpAppStart (kept out of the default test run in pom.xml)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpAppStart {

    companion object {
        // Started before the runner creates the application, which reads the endpoint setting.
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun start() {
        val activity = BpHost.launch().get()
        // Lets the splash's timer and the synchronisation run.
        repeat(150) {
            // 150 rounds of 20 ms give about three seconds of real time, with the main looper run
            // after each sleep.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val root = activity.window.decorView
        // A window that has not been laid out has size 0, and createBitmap needs at least 1×1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/bp-start.png")
        // PNG is lossless, so the quality argument does not change the output.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to ${png.absolutePath}")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // isShown also checks the ancestors, so texts inside hidden containers are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
