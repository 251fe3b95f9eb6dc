/*
 * Builds the home screen's lazy list for three dawn glass layouts, acting as a function that a
 * lazy list content block can call with its LazyListScope. The private primary constructor stores
 * the variant number, and each public constructor fixes that number purely by its parameter order,
 * so callers pick a layout by the order in which they pass arguments. When invoked, the chosen
 * branch adds a header, optional quote or progress items and a section label, then either the
 * course content or an empty placeholder.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.home.HomeUiState

/** Lazy list content of the dawn glass variants; [variant] selects magazine (0), timeline (1) or capsule (2). */
internal class HomeStyleLazyBody private constructor(
    private val variant: Int,
    private val state: HomeUiState,
    private val quote: FunnyQuote?,
    private val actions: HomeStyleActions,
    private val semester: StyleSemester,
    private val progress: Float,
) : (LazyListScope) -> Unit {
    /** Magazine layout. */
    constructor(
        state: HomeUiState,
        actions: HomeStyleActions,
        semester: StyleSemester,
        progress: Float,
        quote: FunnyQuote?,
    ) : this(0, state, quote, actions, semester, progress)

    /** Timeline layout. */
    constructor(
        state: HomeUiState,
        quote: FunnyQuote?,
        actions: HomeStyleActions,
        semester: StyleSemester,
        progress: Float,
    ) : this(1, state, quote, actions, semester, progress)

    /** Capsule layout. */
    constructor(
        state: HomeUiState,
        quote: FunnyQuote?,
        semester: StyleSemester,
        progress: Float,
        actions: HomeStyleActions,
    ) : this(2, state, quote, actions, semester, progress)

    /**
     * Every item gets a stable key with a per-layout prefix so the list can keep item state across
     * recompositions; any variant other than 0 or 1 falls through to the capsule layout.
     */
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                scope.item(key = "d3-header") { DawnMagazineBodyItem1(state, actions) }
                scope.item(key = "d3-hero") { DawnMagazineBodyItem2(progress, quote, state, semester) }
                scope.item(key = "d3-label") { DawnMagazineBodyItem3(state) }
                if (state.courses.isEmpty()) scope.item(key = "d3-empty") { EmptyCourses() }
                else scope.item(key = "d3-list") { DawnMagazineBodyItem4(state, actions) }
            }
            1 -> {
                scope.item(key = "d2-header") { DateHeader(state, actions.onGotoToday) }
                // The quote item appears only when the feature flag is on and a quote has actually
                // loaded; a null quote hides it even when the flag is on.
                if (state.hitokotoEnabled && quote != null) scope.item(key = "d2-quote") { DawnQuoteCard(quote) }
                if (state.semesterProgressEnabled) scope.item(key = "d2-progress") { DawnSemesterProgress(state, semester, progress) }
                scope.item(key = "d2-label") { DawnTimelineItem4(state).content(this) }
                if (state.courses.isEmpty()) scope.item(key = "d2-empty") { EmptyCourses() }
                else {
                    scope.item(key = "d2-timeline") { DawnTimelineItem5(state, actions).content(this) }
                    scope.item(key = "d2-sum") { DawnTimelineItem6(state).content(this) }
                }
            }
            else -> {
                scope.item(key = "d4-header") { DawnCapsuleSemesterItem(state, semester, progress, actions) }
                if (state.hitokotoEnabled && quote != null) scope.item(key = "d4-quote") { DawnCapsuleQuoteItem(quote, actions) }
                scope.item(key = "d4-label") { DawnCapsuleCountItem(state) }
                if (state.courses.isEmpty()) scope.item(key = "d4-empty") { EmptyCourses() }
                else {
                    // Capsule emits one lazy item per course, keyed by course id, so course ids
                    // must be unique within the list because lazy list keys must be unique.
                    state.courses.forEach { item -> scope.item(key = "d4-course-${item.course.id}") { DawnCapsuleCourseItem(item, actions, state) } }
                    scope.item(key = "d4-sum") { DawnCapsuleSummaryItem(state) }
                }
            }
        }
    }
}
