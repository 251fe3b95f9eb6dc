package com.example.schedule.util

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.html.HtmlFileStore
import com.example.schedule.util.html.ScheduleHtmlExporter
import com.example.schedule.util.pdf.SchedulePdfExporter
import com.example.schedule.util.pdf.WeekRenderTheme
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Each export format of the week screen produces its file (PDF, HTML page, week PNG). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScheduleExportTest {
    // Sharing starts a chooser, which needs an activity context as on the week screen.
    private val context = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val monday = LocalDate.of(2026, 3, 2)
    private val courses = listOf(
        CourseEntity(id = 1, name = "高数", teacher = "王", location = "A101", dayOfWeek = 1, startSection = 1,
            endSection = 2, startWeek = 1, endWeek = 3, color = 0xFF8FD3F4),
        CourseEntity(id = 2, name = "英语</script>", dayOfWeek = 3, startSection = 3, endSection = 4,
            startWeek = 2, endWeek = 2, color = 0xFFFF9A9E),
    )
    private val theme = WeekRenderTheme.create(SkinSpec.Default, 11, false, ScheduleSkin.MIST, emptyMap())

    private fun sharedFile(dir: String): File {
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return File(File(context.cacheDir, dir), "schedule.$dir")
    }

    @Test
    fun pdfPlanHasOverviewWeekAndExamPages() {
        // Robolectric's PdfDocument has no native document, so the page plan that exportPdf
        // numbers its footers by is checked here.
        val exams = (1..23).map { ExamEntity(id = it.toLong(), courseName = "考试$it", examDate = 1_775_000_000_000L + it) }
        val plan = SchedulePdfExporter.buildPlan(courses, exams, monday, 16, monday.plusDays(8), true, true)
        // Overview + weeks 2 and 3 (week 1 is over on day 8) + 23 exams at 22 rows a page.
        assertEquals(listOf(2, 3), plan.weeks)
        assertEquals(1 + 2 + 2, plan.pageCount)
        assertEquals(1 + 3, SchedulePdfExporter.buildPlan(courses, exams, monday, 16, null, true, false).pageCount)
    }

    @Test
    fun htmlPageCarriesTheDataBetweenTheMarkers() {
        val result = ScheduleHtmlExporter.exportHtml(context, ScheduleHtmlExporter.Request(courses, monday, 16, "", monday))
        val html = result.bytes.toString(Charsets.UTF_8)
        val data = html.substringAfter("//__SCHEDULE_DATA_BEGIN__\nconst DATA = ").substringBefore(";\n//__SCHEDULE_DATA_END__")
        assertTrue(data.startsWith("{\"semesterName\":\"\",\"semesterStart\":\"2026-03-02\",\"totalWeeks\":16"))
        assertTrue(data.contains("\"name\":\"英语\\u003c/script\\u003e\""))
        assertEquals("课表_全学期_2026-03-02", result.suggestedName)
        assertTrue(HtmlFileStore.shareHtml(context, result.suggestedName, result.bytes))
        assertEquals(html, sharedFile("html").readText())
    }

    @Test
    fun weekImageIsRendered() {
        val grid = courses.groupBy { it.dayOfWeek }
        // Robolectric names the first inserted row .../1; the gallery's file behind it is this stream.
        val png = ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        assertTrue(ScheduleImageExporter.saveScheduleImage(context, grid, 2, "2025-2026-2", monday.plusDays(7), theme,
            monday.plusDays(9), null, 0.35f))
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
    }

    @Test
    fun weekImageThatCannotBeWrittenIsNotReportedAsSaved() {
        // No file stands behind the inserted row, so nothing reaches the gallery.
        assertFalse(ScheduleImageExporter.saveScheduleImage(context, courses.groupBy { it.dayOfWeek }, 2, "2025-2026-2",
            monday.plusDays(7), theme, monday.plusDays(9), null, 0.35f))
    }
}
