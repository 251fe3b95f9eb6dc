/*
 * Builds the scrolling exam screen body: a LazyColumn with overscroll bounce and a lazy scrollbar,
 * whose items come from ExamLazyListBuilder. The builder gets the UI state, the view model and the
 * exam list. One remembered list state is shared by the column and the scrollbar, so both follow
 * the same scroll position.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy

internal class ExamScreenContent(
    private val clock: State<ExamUiState>,
    private val viewModel: ExamViewModel,
    private val state: State<List<com.example.schedule.data.db.ExamEntity>>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val listState = rememberLazyListState()
        // Padding comes first, so fill, bounce and scrollbar all act inside the supplied insets.
        val modifier = Modifier.padding(padding).fillMaxSize().overscrollBounce().verticalScrollBarLazy(
            listState,
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)
        )
        // Used as content padding, so items can scroll into this 16 dp margin instead of being
        // clipped at it.
        val scope = PaddingValues(16.dp)
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = scope,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = remember(clock, viewModel, state) {
                // Keyed on the State holders, which stay the same when their values change, so the
                // builder is made again only if a holder or the view model is replaced.
                ExamLazyListBuilder(
                    clock,
                    viewModel,
                    state
                )
            }
        )
    }
}
