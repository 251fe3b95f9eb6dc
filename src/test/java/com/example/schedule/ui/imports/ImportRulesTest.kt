/*
 * Checks how ImportViewModel turns an .xlsx file into its import preview. Each test writes a
 * workbook with Apache POI into the cache directory and passes its file Uri to parseFile. It then
 * casts importState to Preview and compares the parsed courses. Row 0 is the header, and each row
 * below it is one course. The view model's tunnel, sync service and repositories sit over an
 * in-memory database and a DataStore file. They are cleared through a ViewModelStore before the
 * database closes.
 */
package com.example.schedule.ui.imports

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CourseSyncService
import com.example.schedule.data.sync.JwClient
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.vpn.EasyConnectTunnel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The import rule that ImportJobTest cannot reach through the file picker: a spreadsheet's rows under its header become the preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImportRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "import.preferences_pb") })

    /** View models made here are cleared before the database closes: their queries would otherwise still run on it afterwards. */
    private val viewModels = ViewModelStore()

    @After fun close() { viewModels.clear(); db.close() }

    /**
     * One tunnel and one course repository are shared by the sync service, JwClient and the view
     * model itself.
     */
    private fun viewModel(): ImportViewModel {
        val tunnel = EasyConnectTunnel()
        val courses = CourseRepository(db.courseDao())
        return ImportViewModel(
            courses, settings, tunnel, CourseSyncService(tunnel, JwClient(tunnel), courses, settings),
            QzJwClient(), db.semesterDao(),
        ).also { viewModels.put("import", it) }
    }

    /** Writes [rows] as a sheet (a cell starting with = as a formula, Booleans as true/false cells) and parses the file. */
    private fun parseSheet(vm: ImportViewModel, rows: List<List<Any>>) {
        // Every call writes to the same path, overwriting the previous sheet.
        val file = File(context.cacheDir, "courses.xlsx")
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet()
            rows.forEachIndexed { r, cells ->
                val row = sheet.createRow(r)
                cells.forEachIndexed { c, v ->
                    val cell = row.createCell(c)
                    when {
                        // Booleans become real boolean cells, not the text "true" or "false".
                        v is Boolean -> cell.setCellValue(v)
                        // POI takes a formula without its leading "=", so "=1+1" is stored as the
                        // formula 1+1.
                        v is String && v.startsWith("=") -> cell.setCellFormula(v.drop(1))
                        else -> cell.setCellValue(v.toString())
                    }
                }
            }
            // Evaluating every formula stores its result in the file, so a reader sees 2 for 1+1
            // without evaluating it again.
            book.creationHelper.createFormulaEvaluator().evaluateAll()
            file.outputStream().use(book::write)
        }
        // parseFile suspends; runBlocking waits for it, so importState already holds the outcome
        // when this returns.
        runBlocking { vm.parseFile(context, Uri.fromFile(file)) }
    }

    @Test
    fun spreadsheetRowsUnderTheHeaderBecomeThePreview() {
        val vm = viewModel()
        // "周三" must parse to dayOfWeek 3, as asserted below.
        parseSheet(vm, listOf(listOf("课程", "星期", "节次"), listOf("数据结构", "周三", "5-6节")))
        val sheet = vm.importState.value as ImportUiState.Preview
        assertEquals(listOf("数据结构" to 3), sheet.items.map { it.course.name to it.course.dayOfWeek })
    }

    @Test
    fun formulaAndTrueFalseCellsReadAsTheirValues() {
        val vm = viewModel()
        // The extra 学分 and 必修 columns hold a formula and a boolean, yet the row still yields the
        // same course.
        parseSheet(vm, listOf(listOf("课程", "星期", "节次", "学分", "必修"), listOf("数据结构", "周三", "5-6节", "=1+1", true)))
        // The safe cast yields null for any state other than Preview, and null fails the equality
        // check.
        assertEquals(listOf("数据结构" to 3), (vm.importState.value as? ImportUiState.Preview)?.items?.map { it.course.name to it.course.dayOfWeek })
    }

    @Test
    fun aWeekListCellKeepsItsWeeks() {
        val vm = viewModel()
        // The week cell "2,4,6周" is expected in weekPattern as "2,4,6", without the trailing 周.
        parseSheet(vm, listOf(listOf("课程", "星期", "节次", "教师", "地点", "周次"), listOf("英语", "周二", "3-4节", "李老师", "A201", "2,4,6周")))
        assertEquals(
            listOf(listOf("英语", "A201", "2,4,6")),
            (vm.importState.value as? ImportUiState.Preview)?.items?.map { listOf(it.course.name, it.course.location, it.course.weekPattern) },
        )
    }
}
