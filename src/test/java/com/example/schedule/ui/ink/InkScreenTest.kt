package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import android.os.Looper
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h2400dp")
class InkScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /** Waits with the main looper running, where the view model's coroutines resume. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun previewIsRenderedFromTheScreensText() {
        rule.setContent { InkScreen(rememberNavController()) }
        rule.onNodeWithText("生成笔记").performClick()
        rule.onNode(hasText("预览") and hasClickAction()).performClick()
        waitFor { rule.onAllNodes(hasText("已生成预览")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun longTextTakesPagesAndEachPageBecomesAWordPicture() {
        val text = "墨".repeat(20 * 40)
        val first = InkRenderer.render(context, text, InkRenderer.fonts[0], 3, 40, 40, 10, 10, 0)
        val pages = first.pageCount
        assertEquals(2, pages)
        val images = (0 until pages).map { p ->
            val bmp = InkRenderer.render(context, text, InkRenderer.fonts[0], 3, 40, 40, 10, 10, p).bitmaps.single()
            ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        }
        val docx = ByteArrayOutputStream().also { InkRenderer.writeDocx(it, images) }.toByteArray()
        XWPFDocument(ByteArrayInputStream(docx)).use { doc ->
            assertEquals(pages, doc.paragraphs.sumOf { p -> p.runs.sumOf { it.embeddedPictures.size } })
        }
    }
}
