/*
 * Lays out the word hub screen below the status bar, with a top bar always shown and one of three
 * bodies chosen from the hub state. A non-null error shows an empty-state panel whose extra
 * content comes from the view model. Otherwise, a finished load shows the lazy list built by
 * twLazyScreenContent, and a load still in progress shows a centred spinner with a caption. The
 * list state, navigation controller, view model and untyped mutable state are only passed through
 * to helpers.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.ui.components.bounce
import com.example.schedule.ui.components.verticalScrollBarLazy

@Composable
internal fun BoxScope.TwHubBoxContent(
    listState: LazyListState,
    state: State<TwHubUi>,
    navController: NavController,
    viewModel: TwViewModel,
    mutableState: MutableState<*>
) {
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        topBar(
            "单词",
            "TypeWords · 自选词书",
            null,
            twHubMenuActions(navController)
        )
        // Error is checked before loading, so an error wins even while loading is still true.
        val error = state.value.error
        if (error != null) {
            emptyState(
                "词库加载失败",
                error,
                twHubErrorContent(viewModel)
            )
        } else {
            // The list is composed only once loading is false; while it is true, the spinner
            // branch below takes its place.
            if (!state.value.loading) {
                // Bottom padding is the navigation bar height plus 110 dp, so a 48 dp bar gives
                // 158 dp and the last items can scroll clear of the bar. The scroll bar uses the
                // primary colour at 35% alpha.
                LazyColumn(
                    modifier = verticalScrollBarLazy(
                        bounce(Modifier.fillMaxSize()),
                        listState,
                        TwColors.primaryColor.copy(alpha = 0.35f)
                    ),
                    state = listState,
                    contentPadding = PaddingValues(
                        bottom = WindowInsets.navigationBars.asPaddingValues()
                            .calculateBottomPadding() + 110.dp
                    ),
                    content = twLazyScreenContent(state, mutableState, navController, viewModel)
                )
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = TwColors.primaryColor)
                        Spacer(Modifier.height(14.dp))
                        Text(
                            "正在解析词库…",
                            color = TwColors.highlightColor(),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}
