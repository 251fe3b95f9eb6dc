/*
 * Writes blank PNGs of chosen sizes to the cache folder and runs them through
 * ImageCompressor.compress and compressThumbnail. Only the dimensions of each output file are read
 * back. The checks are that the longest edge is scaled down to the limit with the aspect ratio
 * kept, and that a small image keeps its size.
 */
package com.example.schedule.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressorTest {
    /**
     * Saves an empty ARGB_8888 bitmap as lossless PNG and returns a file URI, the form the
     * compressor takes as input.
     */
    private fun picture(context: Context, width: Int, height: Int): Uri {
        val file = File(context.cacheDir, "pick_${width}x$height.png")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * inJustDecodeBounds fills outWidth and outHeight without decoding pixels, so the size is read
     * from the options rather than from the returned bitmap.
     */
    private fun size(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { opts -> file.inputStream().use { BitmapFactory.decodeStream(it, null, opts) } }.let { it.outWidth to it.outHeight }

    @Test
    fun compressionKeepsTheLongestEdgeWithinBoundsAndNeverEnlarges() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val big = picture(context, 3000, 2000)
        // Capping 3000x2000 at 1280 gives a height of 2000 × 1280 / 3000 = 853.3, which comes out
        // as 853.
        assertEquals(1280 to 853, size(ImageCompressor.compress(context, big, 1280, 82).getOrThrow()))
        // The thumbnail limit of 360 scales by the same ratio: 2000 × 360 / 3000 = 240 exactly.
        assertEquals(360 to 240, size(ImageCompressor.compressThumbnail(context, big, 360, 70).getOrThrow()))
        // With default arguments a 200x100 picture is not enlarged and keeps 200 by 100.
        assertEquals(200 to 100, size(ImageCompressor.compress(context, picture(context, 200, 100)).getOrThrow()))
    }
}
