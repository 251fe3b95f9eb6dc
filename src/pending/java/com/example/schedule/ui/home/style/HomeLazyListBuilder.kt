/*
 * Registers the home screen's sections into a LazyListScope in a fixed order: header, optional
 * quote, clock, funny quote, semester progress, countdown, course label, then the courses or an
 * empty placeholder. Each optional section is gated by its uiState flag. Item keys keep every row
 * identifiable across recompositions.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.home.CountdownUiState
import com.example.schedule.ui.home.HomeUiState

/**
 * 首页 LazyListScope 构建 lambda；[invoke] 内完成各区块 item 注册。
 *
 * @param uiState 首页聚合 UI 状态
 * @param funnyQuote 趣味语录；null 时不渲染该区块
 * @param actions 首页动作
 * @param today 今日日期展示
 * @param semester 学期进度数据
 * @param progress 学期进度
 */
class HomeLazyListBuilder(
    private val uiState: HomeUiState,
    private val funnyQuote: FunnyQuote?,
    private val actions: HomeStyleActions,
    private val today: StyleToday,
    private val semester: StyleSemester,
    private val progress: Float,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        scope.item(key = "d1-header") {
            DawnGlassHeaderItem(uiState = uiState, actions = actions)
        }
        if (uiState.quoteEnabled) {
            scope.item(key = "d1-quote") {
                DawnGlassQuoteItem(uiState = uiState, actions = actions)
            }
        }
        if (uiState.clockEnabled) {
            scope.item(key = "d1-clock") {
                DawnGlassClockItem(uiState = uiState, today = today)
            }
        }
        // The nullable quote is copied to a local so the non-null check carries into the item
        // lambda. The section needs both the flag and a quote.
        val fq = funnyQuote
        if (uiState.hitokotoEnabled && fq != null) {
            scope.item(key = "d1-funny") {
                DawnGlassFunnyItem(item = fq, actions = actions)
            }
        }
        if (uiState.semesterProgressEnabled) {
            scope.item(key = "d1-progress") {
                DawnGlassProgressItem(progress = progress, uiState = uiState, semester = semester)
            }
        }
        val countdown = uiState.countdown
        val showCountdown = uiState.countdownEnabled
        // These two checks are mutually exclusive. With countdown enabled, exactly one of the
        // empty or active countdown items appears; when it is disabled, neither does.
        if (showCountdown && countdown !is CountdownUiState.Active) {
            scope.item(key = "d1-countdown-empty") {
                DawnGlassCountdownEmptyItem(actions = actions)
            }
        }
        if (showCountdown && countdown is CountdownUiState.Active) {
            scope.item(key = "d1-countdown") {
                DawnGlassCountdownItem(uiState = uiState, actions = actions)
            }
        }
        // The course label is always added, even when there are no courses.
        scope.item(key = "d1-courses-label") {
            DawnGlassCoursesLabelItem(uiState = uiState)
        }
        if (uiState.courses.isEmpty()) {
            scope.item(key = "d1-empty", content = dawnGlassItemLambda)
        } else {
            // Each course gets its own item keyed by its id, so two courses sharing an id would
            // produce duplicate keys, which LazyColumn rejects.
            uiState.courses.forEach { status ->
                scope.item(key = "d1-course-${status.course.id}") {
                    DawnGlassCourseItem(status = status, actions = actions, uiState = uiState)
                }
            }
        }
    }
}
