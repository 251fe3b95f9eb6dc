/*
 * The learning jobs run from MainActivity: word study (a dictation round scheduled by FSRS, article
 * dictation), the classic word cards (word list and audio pack from the stand-in) and the
 * handwriting generator (preview, gallery, share, .docx and .pdf, each page as the preview draws it).
 */
package com.example.schedule

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwMode
import com.example.schedule.ui.ink.generateInkNoteBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class LearnJobsTest : AppJobTest() {
    @Test
    fun wordStudyDictationSchedulesEachWordByItsMisses() {
        val words = runBlocking { TwBookStore(context).run { ensureLoaded(TwBooks.defaultBook); getWords() } }
        passFirstRun()
        // The round starts from the hub, which offers the whole book as new words.
        open("vocab")
        waitForText("下一组：新词 ${words.size} · 复习 0")
        open("twPractice?mode=${TwMode.Dictation.ordinal}")
        val field = rule.onNode(hasSetTextAction())
        // The hidden word is told by its phonetic; an empty answer box shows the caret alone.
        fun shown() = words.firstOrNull { w ->
            rule.onAllNodesWithText("/ ${w.phoneticUs} /").fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodesWithText("▏").fetchSemanticsNodes().isNotEmpty()
        }
        val typed = mutableListOf<String>()
        // Every word of the book once, then the missed one again in the clearing pass.
        repeat(words.size + 1) { round ->
            waitFor { shown() != null }
            val word = shown()!!.word
            if (round == 0) {
                // A wrong answer is refused and counted; backspace clears it for the right one.
                field.performTextInput("zz ")
                waitForText("zz▏")
                field.performTextReplacement(" ")
                waitForText("▏")
            }
            typed += word
            field.performTextInput("$word  ")
            // One frame: the next word is on screen.
            waitFor { true }
        }
        waitForText("本组完成")
        val dao = app.appDatabase.twDao()
        waitFor { runBlocking { dao.progressOnce() }.size == words.size }
        val now = System.currentTimeMillis()
        val days = runBlocking { dao.progressOnce() }
            .associate { it.word to ((it.due - now + 43_200_000L) / 86_400_000L) }
        // One miss rates the word Good (first stability w[2] = 2.3 days), no miss Easy (w[3] = 8.3).
        assertEquals(typed.drop(1).take(words.size - 1).associateWith { 8L } + (typed[0] to 2L), days)
        assertEquals(typed[0], typed.last())
        // Back on the hub, the counts follow the cursor the round moved to the book's end.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("今天没有待复习，可直接开一组")
    }

    @Test
    fun articleDictationTakesEachTypedKey() {
        passFirstRun()
        open("twArticlePractice?book=nce1&article=nce1-1")
        waitForText("▏Whose bike is this ?")
        val field = rule.onNode(hasSetTextAction())
        "Whose ".forEach { field.performTextInput("$it") }
        waitForText("Whose ▏bike is this ?")
    }

    @Test
    fun wordCardsDownloadAListMarkACardAndFetchTheAudioPack() {
        passFirstRun()
        open("vocabClassic")
        // The page is a lazy list (its rows: 7 the word list's card, 8 the audio pack): a row is
        // composed once scrolled to, and pressed wherever it stands in the window. Rows above it
        // still change height after a scroll (the heat map loads, the next word's card), pushing
        // it out of the window again: scroll until its text shows.
        fun show(text: String, row: Int) = waitFor {
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(row)
            rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        fun press(text: String, row: Int) {
            show(text, row)
            rule.onAllNodesWithText(text, substring = true).onLast().performSemanticsAction(SemanticsActions.OnClick)
        }
        press("下载词库", 7)
        waitForNoText("下载词库 ⬇")
        // The card's button comes after the known-count tile of the same label: wait for the card.
        show("已标记", 7)
        press("✓ 认识", 7)
        val dao = app.appDatabase.vocabDao()
        waitFor { runBlocking { dao.historyOnce() }.isNotEmpty() }
        assertEquals(listOf(1), runBlocking { dao.historyOnce() }.map { it.status })
        press("下载离线语音包", 8)
        show("已就绪", 8)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pages are drawn for real, so that they can be compared
    fun handwritingIsPreviewedSavedSharedAndExportedFromTheScreensText() {
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        passFirstRun()
        open("ink")
        // The buttons stand below the window: they are pressed where they are.
        fun press(text: String) = rule.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        val text = rule.onAllNodes(hasSetTextAction()).onFirst()
        waitForText("生成笔记")
        text.performTextReplacement("春眠不觉晓")
        press("生成笔记")
        waitForText("摘要信息")
        // 每行字数 6 and 行间距 40 (the third and fourth sliders), away from the renderer's own 20 and 8.
        val sliders = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        sliders[2].performSemanticsAction(SemanticsActions.SetProgress) { it(6f) }
        sliders[3].performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        press("预览")
        waitForText("已生成预览")
        // Every saved and exported page is the preview's page of that number (font 3, 田字格 paper).
        fun page(i: Int) = ByteArrayOutputStream().also {
            generateInkNoteBitmap(context, "春眠不觉晓", 3, 4, 4, i + 1, 6, 40)!!.compress(Bitmap.CompressFormat.JPEG, 92, it)
        }.toByteArray().contentHashCode()
        fun written(ext: String) = context.cacheDir.listFiles()!!.filter { it.name.endsWith(ext) }.sortedBy { it.name.substringBefore('-').toInt() }
        press("全部存相册")
        waitForText("已保存 4 页到相册 Pictures/墨迹")
        assertEquals((0..3).map(::page), written(".jpg").map { it.readBytes().contentHashCode() })
        press("分享本页")
        waitFor { shadowOf(rule.activity).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
        press("全部导出 Word")
        waitForText("已导出 4 页 Word 到 Download/墨迹/")
        val docx = XWPFDocument(written(".docx").single().inputStream())
        assertEquals((0..3).map(::page), docx.paragraphs.flatMap { it.runs }.flatMap { it.embeddedPictures }.map { it.pictureData.data.contentHashCode() })
        // The pdf chip turns the export to PDF (Robolectric's PdfDocument has no native document to write).
        press("pdf")
        waitForText("全部导出 PDF")
        // Empty text is answered before anything is rendered.
        text.performTextReplacement(" ")
        press("预览")
        waitForText("先写点内容")
    }
}

/** The device's media store: an item inserted under a display name is written to that file in the cache. */
class MediaFiles : ContentProvider() {
    private var inserted = 0
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Numbered in the order of insertion: pages saved within one millisecond share a name.
        val name = "${inserted++}-" + values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        return uri.buildUpon().appendPath(name).build().also { item ->
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { File(context!!.cacheDir, name).outputStream() }
        }
    }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri) = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}
