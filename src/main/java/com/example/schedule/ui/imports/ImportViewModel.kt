/*
 * Holds the import screen's state and helpers, exposing separate StateFlows for file import, VPN
 * login and academic-system (jiaowu) sync, plus the sync service's own progress. A multi-term sync
 * walks the terms in order: each fetch reports week progress into the jiaowu state, then stores
 * its courses through the repository and its start Monday through the DAO. The term matching the
 * current semester id also updates settings and becomes the anchor reported in the final state.
 * Parsed courses are checked against the stored timetable for the preview list, exceptions become
 * user-facing messages, and spreadsheet rows are flattened to strings for parsing.
 */
package com.example.schedule.ui.imports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.SemesterDao
import com.example.schedule.data.db.isInWeek
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CourseSyncService
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.vpn.TunnelResource
import com.example.schedule.vpn.VpnTunnel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row

@HiltViewModel
class ImportViewModel @Inject constructor(
    internal val courseRepository: CourseRepository,
    internal val settingsRepository: SettingsRepository,
    internal val vpnTunnel: VpnTunnel,
    internal val courseSyncService: CourseSyncService,
    internal val qzJwClient: QzJwClient,
    /** 教务导入后回写学期开学日 */
    internal val semesterDao: SemesterDao,
) : ViewModel() {

    /**
     * Starts as Idle; the UI reads it through the read-only importState view.
     */
    @JvmField
    internal val mutableImportState = MutableStateFlow<ImportUiState>(ImportUiState.Idle)
    val importState: StateFlow<ImportUiState> = mutableImportState

    // ---- VPN 登录状态（驱动 UI loading / 报错 / 完成）----
    sealed class VpnLoginUiState {
        data object Idle : VpnLoginUiState()
        /** VPN 登录进行中 */
        data object Logging : VpnLoginUiState()
        data class Success(val resources: List<TunnelResource>) : VpnLoginUiState()
        data class Failed(val message: String) : VpnLoginUiState()
    }

    /**
     * Kept apart from the jiaowu sync state so that VPN login and timetable fetching can report
     * progress independently.
     */
    internal val mutableVpnLoginState = MutableStateFlow<VpnLoginUiState>(VpnLoginUiState.Idle)
    val vpnLoginState: StateFlow<VpnLoginUiState> = mutableVpnLoginState

    // ---- 课表同步服务的进度 ----
    val syncStatus = courseSyncService.state

    /**
     * 单次教务系统拉取进度（驱动进度条 +「第 n/total 周」）。
     * 走自己的 StateFlow，不影响 courseSyncService.state。
     */
    sealed class JwSyncUiState {
        data object Idle : JwSyncUiState()
        /** 正在登录教务系统 */
        data object Logging : JwSyncUiState()
        /**
         * Progress values are 1-based where noted; for example week 3 of total 20 in term 2 of 4
         * renders as "第 3/20 周" for the second term.
         */
        data class Downloading(
            /** 当前学期第几周 */
            val week: Int,
            /** 当前学期总周数 */
            val total: Int,
            /** 当前是第几个学期（1-based，多学期同步时） */
            val termIndex: Int,
            /** 待同步学期总数（多学期同步时） */
            val termCount: Int,
            /** 当前正在拉取的学期名（多学期同步时显示，空串=仅当前学期） */
            val termName: String,
        ) : JwSyncUiState() {
            /** 兼容单学期调用，等价于 termCount=1 */
            constructor(week: Int, total: Int) : this(week, total, 1, 1, "")
        }
        /**
         * startMonday stays null when no successfully fetched term matched the current semester.
         */
        data class Done(
            val count: Int,
            /** 当前学期开学周的周一 */
            val startMonday: java.time.LocalDate?,
            /** 当前周数（1-based） */
            val currentWeek: Int,
            /** 本次同步的学期数 */
            val termCount: Int,
        ) : JwSyncUiState()
        data class Failed(val message: String) : JwSyncUiState()
    }

    /**
     * Only syncAllSemesters writes this flow, and it ends in either Done or Failed.
     */
    @JvmField
    internal val mutableJwSyncState = MutableStateFlow<JwSyncUiState>(JwSyncUiState.Idle)
    val jwSyncState: StateFlow<JwSyncUiState> = mutableJwSyncState

    /** 设置里保存的账号 / VPN 密码。 */
    val credentials = settingsRepository.preferencesFlow
        .map {
            // Null account or password fields become empty strings. The flow starts as a pair of
            // empty strings and keeps the upstream alive for 5 seconds after the last subscriber
            // leaves.
            it.jwStudentId.orEmpty() to it.jwPassword.orEmpty()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "" to "")

    // ---- 界面动作（导入页各按钮调用）----

    /** 预览中勾选 / 取消第 [index] 项。 */
    fun toggle(index: Int) {
        val s = mutableImportState.value as? ImportUiState.Preview ?: return
        mutableImportState.value = s.copy(
            items = s.items.mapIndexed { i, item -> if (i == index) item.copy(selected = !item.selected) else item },
        )
    }

    /** 回到导入选项。 */
    fun reset() = ClearImportStateAction(this).invoke()

    /** 导入预览中勾选的课程。 */
    fun confirmImport() {
        val s = mutableImportState.value as? ImportUiState.Preview ?: return
        viewModelScope.launch { confirmImport(s.items.filter { it.selected }.map { it.course }) }
    }

    /** 解析粘贴的文本课表。 */
    fun parseText(text: String) {
        viewModelScope.launch { ParseTextJob(text, this@ImportViewModel).run() }
    }

    /** 用已保存的账号重新走一遍 VPN 同步。 */
    fun retrySync() {
        viewModelScope.launch { RetrySyncJob(this@ImportViewModel).run() }
    }

    suspend fun probeVpn() = ProbeVpnJob(viewModelScope, this).run()

    suspend fun vpnLogin(username: String, password: String, remember: Boolean) =
        VpnLoginJob(this, username, password, remember).run()

    suspend fun vpnLogout() = VpnLogoutAction(this).invoke()

    internal suspend fun syncSemester(semesterId: String, semesterName: String) =
        SyncSemesterJob(this, semesterId, semesterName).run()

    /**
     * 算出每门解析出的课是否与已有课表冲突（同一天、节次重叠且至少有一周都上课），
     * 预览项默认勾选。
     */
    internal suspend fun markConflicts(entities: List<CourseEntity>): List<PreviewItem> {
        // Loads the whole stored timetable once, then compares every parsed course against it.
        val existing = courseRepository.courseDao.allOnce()
        // Sections overlap when each range starts before the other ends: stored 3–4 and new 4–5
        // overlap because 3 ≤ 5 and 4 ≤ 4. Weeks 1..30 are then scanned for one week in which both
        // courses run.
        return entities.map { c ->
            val isConflict = existing.any { ef ->
                ef.dayOfWeek == c.dayOfWeek &&
                    ef.startSection <= c.endSection && c.startSection <= ef.endSection &&
                    (1..30).any { w ->
                        isInWeek(ef, w) && isInWeek(c, w)
                    }
            }
            PreviewItem(c, true, isConflict)
        }
    }

    /**
     * 逐个学期拉取课表并落库；与 [currentSemesterId] 相同的学期记为当前学期（写入开学周一与学期号）。
     * 单学期失败只跳过该学期，不整个中断。
     */
    internal suspend fun syncAllSemesters(terms: ArrayList<QzJwClient.JwTerm>, currentSemesterId: String) {
        // These accumulators span all terms. anchorWeek falls back to 1 when the current term is
        // never matched.
        var totalCount = 0
        var anchor: java.time.LocalDate? = null
        var anchorWeek = 1
        var failedTerms = 0
        // Terms are fetched one after another, so only one term's progress is shown at any moment.
        terms.forEachIndexed { termIdx, term ->
            mutableJwSyncState.value = JwSyncUiState.Downloading(
                termName = term.name, week = 0, total = 1,
                termIndex = termIdx + 1, termCount = terms.size,
            )
            // The Downloading state set just before this call has week 0 of total 1, which shows
            // an empty bar until the first onProgress callback arrives.
            val result = qzJwClient.fetchSchedule(
                termId = term.id,
                termName = term.name,
                onProgress = { week, total ->
                    mutableJwSyncState.value = JwSyncUiState.Downloading(
                        termName = term.name, week = week, total = total,
                        termIndex = termIdx + 1, termCount = terms.size,
                    )
                },
            )
            // A failed term only increments failedTerms; later terms are still fetched.
            result.fold(
                onSuccess = { schedule ->
                    totalCount += schedule.courses.size
                    courseRepository.replaceSemester(schedule.semesterId, schedule.courses)
                    schedule.semesterStartMonday?.let { monday ->
                        if (schedule.semesterId.isNotBlank()) {
                            // LocalDate.toString gives ISO yyyy-MM-dd text. The start date is
                            // stored only for terms with a non-blank id.
                            semesterDao.setStartDate(schedule.semesterId, monday.toString())
                        }
                    }
                    if (schedule.semesterId.isNotBlank() && schedule.semesterId == currentSemesterId) {
                        // Settings keep their previous start Monday if the fetch returned none.
                        // The current semester id and name are still updated.
                        if (schedule.semesterStartMonday != null) {
                            settingsRepository.setSemesterStart(schedule.semesterStartMonday)
                        }
                        settingsRepository.setCurrentSemester(schedule.semesterId, schedule.semesterName)
                        // Only the term matching currentSemesterId sets the anchor, so Done
                        // reports that term's start and current week.
                        anchor = schedule.semesterStartMonday
                        anchorWeek = schedule.currentWeek
                    }
                },
                onFailure = { failedTerms++ },
            )
        }
        // Any courses at all from any term counts as success, even if other terms failed. When no
        // courses arrive, the message says whether fetches failed or simply returned nothing.
        mutableJwSyncState.value = if (totalCount == 0) {
            JwSyncUiState.Failed(
                if (failedTerms > 0) "全部 ${terms.size} 个学期都没拉到课表数据（可能网络中断或教务维护），请稍后重试"
                else "教务没有返回任何课表数据（可能尚未排课），请稍后再试",
            )
        } else {
            JwSyncUiState.Done(totalCount, anchor, anchorWeek, terms.size)
        }
    }

    /** 把异常转成给用户看的报错文案。 */
    internal fun errorMessage(e: Throwable): String {
        // A null message becomes an empty string, so the keyword checks below never see null.
        val msg = e.message.orEmpty()
        return when (e) {
            is java.net.UnknownHostException ->
                "网络不通：无法解析教务系统地址（请检查校园网/流量后重试）"
            is java.net.SocketTimeoutException, is java.net.ConnectException ->
                "连接教务系统超时（教务可能繁忙或网络受限，稍后再试）"
            is java.io.IOException ->
                "网络异常：${msg.ifBlank { "连接中断" }}（请检查网络后重试）"
            else -> when {
                // Non-network errors are sorted by keywords in their message, in this order, and
                // the first match wins.
                msg.contains("密码") || msg.contains("账号") ->
                    "账号或密码不对（$msg）。教务密码通常与信息门户一致，确认后可重试"
                msg.contains("HTTP 5") || msg.contains("HTTP 4") ->
                    "教务系统响应异常（$msg），可能正在维护，请稍后再试"
                msg.contains("响应非 JSON") || msg.contains("未返回") ||
                    msg.contains("学期列表为空") || msg.contains("未获取到") ->
                    "教务系统返回了意料之外的数据（可能正在维护或接口调整），请稍后再试；持续出现请联系开发者"
                else -> "同步失败：${msg.ifBlank { e.javaClass.simpleName }}（请稍后重试）"
            }
        }
    }

    /** 把表格一行的每个单元格读成文本：日期格读成「周X」，其他数字格取整，空格与错误格为空串。 */
    internal fun rowToStrings(row: Row): List<String> {
        // lastCellNum is one past the last cell index, so the range covers every column. For a row
        // with no cells it is -1, and the result is an empty list.
        return (0..row.lastCellNum - 1).map { idx ->
            val cell = row.getCell(idx)
            // Missing cells still produce an entry, which keeps column positions aligned with the
            // row.
            if (cell == null) {
                ""
            } else {
                when (cell.cellType) {
                    CellType.NUMERIC ->
                        if (DateUtil.isCellDateFormatted(cell)) {
                            // ISO day-of-week runs from 1 (Monday) to 7, so value − 1 indexes the
                            // seven weekday characters. A Wednesday gives 3 → index 2. If reading
                            // the date throws, the numeric value is used instead, truncated to a
                            // whole number.
                            runCatching {
                                "周" + "一二三四五六日"[cell.localDateTimeCellValue.dayOfWeek.value - 1]
                            }.getOrDefault(cell.numericCellValue.toLong().toString())
                        } else {
                            // Fractions are truncated: 3.0 becomes "3" and 2.7 becomes "2".
                            cell.numericCellValue.toInt().toString()
                        }
                    CellType.BOOLEAN -> cell.booleanCellValue.toString()
                    CellType.FORMULA -> when (cell.cachedFormulaResultType) {
                        CellType.NUMERIC -> cell.numericCellValue.toInt().toString()
                        CellType.BOOLEAN -> cell.booleanCellValue.toString()
                        CellType.ERROR -> ""
                        else -> cell.stringCellValue
                    }
                    CellType.ERROR -> ""
                    else -> cell.stringCellValue
                } ?: ""
            }
        }
    }
}
