/*
 * Lays out the home screen in a full-size box, choosing between the style host and a draggable
 * card list from homeStyle and showCardList. In the style branch, toggle lambdas handed to the
 * host and the picker dialog flip the shared MutableState flags. In the list branch, a LazyColumn
 * is filled by HomeCardsBuilder. A HomeCardDragController is given the list scroll state, the
 * current local card order, a drag-start callback bound to that order state and a drag-end
 * callback bound to the view model. When homePlusEnabled is set, a floating action button is
 * overlaid in either branch.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.home.style.HomeStyleActions
import com.example.schedule.ui.home.style.HomeStyleHost

// 首页主体：风格宿主或可拖拽排序的卡片列表，外加右下角悬浮按钮
internal class HomeScreenContent(
    private val viewModel: HomeViewModel,
    private val navController: NavController,
    private val uiState: State<HomeUiState>,
    private val weather: State<WeatherInfo?>,
    private val funnyQuote: State<FunnyQuote?>,
    private val pickerVisible: MutableState<Boolean>,
    private val quoteEditVisible: MutableState<Boolean>,
    private val countdownEditVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // 设了首页风格且未切回卡片列表时由风格宿主接管
            val hasStyle = uiState.value.homeStyle != 0 && !uiState.value.showCardList
            if (hasStyle) {
                // Each action object is wrapped in remember. The ones that capture viewModel or
                // navController are keyed on it, so the same instances survive recomposition until
                // that dependency changes.
                HomeStyleHost(
                    uiState.value,
                    weather.value,
                    funnyQuote.value,
                    HomeStyleActions(
                        remember { StateToggleAction(3, pickerVisible) }.let { a -> { a.invoke(); Unit } },
                        remember(viewModel) { HomeViewModelActions(viewModel, 0) }.let { a -> { a.invoke(); Unit } },
                        remember { StateToggleAction(4, quoteEditVisible) }.let { a -> { a.invoke(); Unit } },
                        viewModel::refreshFunnyQuote,
                        remember { StateToggleAction(5, countdownEditVisible) }.let { a -> { a.invoke(); Unit } },
                        remember(navController) { HomeActionLambda(0, navController) }.let { a -> { id: Long -> a.invoke(id); Unit } },
                        remember(navController) { { navController.navigate("settings"); Unit } }
                    )
                )
                // The picker dialog exists only in the style branch and only while pickerVisible
                // is true.
                if (pickerVisible.value) {
                    WeekPickerDialog(
                        uiState.value,
                        remember { StateToggleAction(6, pickerVisible) }.let { a -> { a.invoke(); Unit } },
                        remember(viewModel) { DatePickerCallback(viewModel, pickerVisible, 0) }.let { a -> { d: java.time.LocalDate -> a.invoke(d); Unit } }
                    )
                }
            } else {
                val scrollState = rememberLazyListState()
                // Rebuilt only if scrollState changes, and rememberLazyListState keeps it stable
                // across recompositions.
                val dragController = remember(scrollState) { HomeCardDragController(scrollState) }
                // 拖拽时的本地顺序，homeCardOrder 变化时重建
                val cardOrder = remember(uiState!!.value.homeCardOrder) { mutableStateOf(uiState!!.value.homeCardOrder) }
                var localOrder = cardOrder.value
                // These plain property assignments run on every recomposition, so the controller
                // always holds the latest order, callbacks and scope.
                dragController.order = localOrder
                dragController.onDragStart = remember(cardOrder) { StateUpdateFunction(1, cardOrder) }
                dragController.onDragEnd = remember(viewModel) { HomeActionLambda(1, viewModel) }.let { a -> { order: List<String> -> a.invoke(order); Unit } }
                // The scope is cancelled when this list branch leaves composition.
                dragController.scope = rememberCoroutineScope()
                // The modifier chain is overscroll bounce on a full-size modifier, plus a
                // scrollbar drawn from scrollState in onSurface at 45% alpha.
                var content = Modifier.fillMaxSize().overscrollBounce()
                    .verticalScrollBarLazy(
                        scrollState,
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                    )


                var paddingValues = PaddingValues(16.dp)
                var verticalAlignment = Arrangement.spacedBy(12.dp)

                // If homeCardOrder changes, a new cardOrder state is created, which is a new key
                // here, so a fresh HomeCardsBuilder is built.
                var listContent = remember(cardOrder, uiState, dragController, viewModel, weather, funnyQuote, navController) {
                    HomeCardsBuilder(
                        cardOrder,
                        uiState,
                        dragController,
                        quoteEditVisible,
                        viewModel,
                        weather,
                        funnyQuote,
                        countdownEditVisible,
                        navController
                    )
                }

                // Items get 16dp padding on every side and a 12dp gap between them.
                LazyColumn(
                    modifier = content,
                    state = scrollState,
                    contentPadding = paddingValues,
                    verticalArrangement = verticalAlignment,
                    content = listContent
                )
            }
            // The button is declared after both branches, so the Box draws it above the style host
            // or the list.
            if (uiState.value.homePlusEnabled) {
                // In style mode the bottom padding is 96dp instead of 16dp, raising the button by
                // 80dp.
                val quickJumpModifier = Modifier.Companion
                    .align(Alignment.Companion.BottomEnd)
                    .padding(end = 16.dp, bottom = if (hasStyle) 96.dp else 16.dp)
                    .pressScale()

                // The click handler is remembered per navController and uiState, so the same
                // instance is reused while neither changes.
                val addCourseIconL = remember(navController, uiState) {
                    HomeNavActions(navController, 1, uiState)
                }
                FloatingActionButton(
                    onClick = addCourseIconL,
                    modifier = quickJumpModifier,
                    content = addCourseIcon
                )
            }
        }
    }
}
