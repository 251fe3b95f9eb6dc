/*
 * Renders a long run of one character as ink pages, compresses each page to a JPEG and packs them
 * into a Word file. Reading that file back, it checks that it holds one picture per page.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InkRendererTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun longTextTakesPagesAndEachPageBecomesAWordPicture() {
        // 800 copies of one character, which these render settings split into exactly two pages.
        val text = "墨".repeat(20 * 40)
        // This render only supplies the page count. The loop below renders again, once per page
        // index.
        val first = InkRenderer.render(context, text, InkRenderer.fonts[0], 3, 40, 40, 10, 10, 0, 20, 8)
        val pages = first.pageCount
        assertEquals(2, pages)
        val images = (0 until pages).map { p ->
            val bmp = InkRenderer.render(context, text, InkRenderer.fonts[0], 3, 40, 40, 10, 10, p, 20, 8).bitmaps.single()
            ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        }
        val docx = ByteArrayOutputStream().also { InkRenderer.writeDocx(it, images) }.toByteArray()
        // Apache POI reads the document back. Pictures are counted across every run of every
        // paragraph.
        XWPFDocument(ByteArrayInputStream(docx)).use { doc ->
            assertEquals(pages, doc.paragraphs.sumOf { p -> p.runs.sumOf { it.embeddedPictures.size } })
        }
    }
}
