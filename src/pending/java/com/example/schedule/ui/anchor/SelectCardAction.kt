/*
 * Fills a LazyColumn for one of three screens, chosen once at construction and fixed in kind. Each
 * public constructor takes the same four dependencies in a different parameter order, and Kotlin
 * picks the overload from the argument types and their order, so the order a caller uses decides
 * which screen is built. invoke casts its argument to LazyListScope and adds a fixed sequence of
 * items, most sections as a card item followed by its content item. The view model, the shared UI
 * state, the mutable state and the payload are passed into those composables.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

/**
 * LazyColumn content of the settings screen (kind 0), the stats screen (kind 1)
 * and the hub screen (kind 2).
 */
class SelectCardAction private constructor(
    val kind: Int,
    val sharedState: State<Any?>,
    val viewModel: TwViewModel,
    val mutableState: MutableState<*>,
    val payload: Any?
) : Function1<Any, Unit> {
    /**
     * Settings screen, where payload is a State that DataContent reads. This overload and the next
     * have the same parameter types and differ only in position, so swapping the first two
     * arguments builds the stats screen instead.
     */
    constructor(
        viewModel: TwViewModel,
        sharedState: State<Any?>,
        payload: State<*>,
        mutableState: MutableState<*>
    ) : this(0, sharedState, viewModel, mutableState, payload)

    constructor(
        sharedState: State<Any?>,
        payload: State<*>,
        viewModel: TwViewModel,
        mutableState: MutableState<*>
    ) : this(1, sharedState, viewModel, mutableState, payload)

    /**
     * Hub screen, where payload is the NavController that every kind-2 item casts it back to.
     */
    constructor(
        sharedState: State<Any?>,
        mutableState: MutableState<*>,
        payload: NavController,
        viewModel: TwViewModel
    ) : this(2, sharedState, viewModel, mutableState, payload)

    override fun invoke(value: Any) {
        // Items are added without keys, so LazyColumn identifies them by position, and inserting
        // or removing one shifts every later item.
        when (kind) {
            0 -> {
                val lazyColumn = value as LazyListScope
                val uiState = sharedState
                val vm = viewModel
                lazyColumn.item { LearningPlanCard() }
                lazyColumn.item { LearningPlanContent(vm, uiState) }
                lazyColumn.item { InputCard() }
                lazyColumn.item { InputContent(vm, uiState) }
                lazyColumn.item { PracticeCard() }
                lazyColumn.item { PracticeContent(vm, uiState) }
                lazyColumn.item { PronunciationCard() }
                lazyColumn.item { PronunciationContent(vm, uiState) }
                lazyColumn.item { DataCard() }
                // The cast holds because only the kind-0 constructor sets kind to 0, and that
                // constructor takes a State for payload.
                lazyColumn.item { DataContent(vm, payload as State<*>, mutableState) }
                lazyColumn.item { ProjectCreditCard() }
            }
            1 -> {
                val lazyColumn = value as LazyListScope
                val uiState = sharedState
                val vm = viewModel
                lazyColumn.item {
                    StatsOverviewContent(uiState, payload as State<*>)
                }
                lazyColumn.item { HeatmapCard() }
                lazyColumn.item { HeatmapContent(uiState) }
                lazyColumn.item { RecentDaysCard() }
                lazyColumn.item { RecentDaysContent(uiState) }
                lazyColumn.item { DataManagementCard() }
                lazyColumn.item { DataManagementContent(vm, mutableState) }
            }
            else -> {
                val lazyColumn = value as LazyListScope
                val uiState = sharedState
                val vm = viewModel
                lazyColumn.item {
                    HubHeaderContent(mutableState, uiState)
                }
                lazyColumn.item {
                    HubEntryContent(uiState, payload as NavController)
                }
                lazyColumn.item { PracticeModeCard() }
                lazyColumn.item { PracticeModeContent(vm, payload as NavController, uiState) }
                lazyColumn.item { VocabularyRecordCard() }
                lazyColumn.item { VocabularyRecordContent(uiState, payload as NavController) }
                lazyColumn.item { HubShortcutContent(payload as NavController) }
                lazyColumn.item { HubMoreContent(payload as NavController) }
                lazyColumn.item { HubFooterContent(uiState) }
            }
        }
    }
}
