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
                scope.item(key = "d3-header") { DawnMagazineHeader(state, actions) }
                scope.item(key = "d3-hero") { DawnMagazineHero(state, semester, progress, quote) }
                scope.item(key = "d3-label") { DawnMagazineLabel(state) }
                if (state.courses.isEmpty()) scope.item(key = "d3-empty") { EmptyCourses() }
                else scope.item(key = "d3-list") { DawnMagazineList(state, actions) }
            }
            1 -> {
                scope.item(key = "d2-header") { DawnTimelineHeader(state, actions) }
                // The quote item appears only when the feature flag is on and a quote has actually
                // loaded; a null quote hides it even when the flag is on.
                if (state.hitokotoEnabled && quote != null) scope.item(key = "d2-quote") { DawnTimelineQuote(quote) }
                if (state.semesterProgressEnabled) scope.item(key = "d2-progress") { DawnTimelineProgress(state, semester, progress) }
                scope.item(key = "d2-label") { DawnTimelineLabel(state) }
                if (state.courses.isEmpty()) scope.item(key = "d2-empty") { EmptyCourses() }
                else {
                    scope.item(key = "d2-timeline") { DawnTimelineList(state, actions) }
                    scope.item(key = "d2-sum") { DawnTimelineSum(state) }
                }
            }
            else -> {
                scope.item(key = "d4-header") { DawnCapsuleHeader(state, semester, progress, actions) }
                if (state.hitokotoEnabled && quote != null) scope.item(key = "d4-quote") { DawnCapsuleQuote(quote, actions) }
                scope.item(key = "d4-label") { CapsuleSectionLabel(state) }
                if (state.courses.isEmpty()) scope.item(key = "d4-empty") { EmptyCourses() }
                else {
                    // Capsule emits one lazy item per course, keyed by course id, so course ids
                    // must be unique within the list because lazy list keys must be unique.
                    state.courses.forEach { item -> scope.item(key = "d4-course-${item.course.id}") { DawnCapsuleCourse(item, actions, state) } }
                    scope.item(key = "d4-sum") { DawnCapsuleSum(state) }
                }
            }
        }
    }
}
