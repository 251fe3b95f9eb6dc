/*
 * Fills a lazy list with the home screen's cards in the user's saved order, then the day's
 * courses, then a closing spacer. The builder is itself a function of LazyListScope, so it can be
 * passed wherever list content is expected. Each call reads the card order and UI state as they
 * are at that moment. Cards are keyed by their slot name and share one content type, while courses
 * are keyed by course id through CourseIdMapper.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo

class HomeCardsBuilder(
    private val cardOrder: MutableState<List<String>>,
    private val uiState: State<HomeUiState>,
    private val dragController: HomeCardDragController,
    private val expandedState: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
    private val weatherState: State<WeatherInfo?>,
    private val funnyQuoteState: State<FunnyQuote?>,
    private val countdownState: MutableState<Boolean>,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val currentUiState = uiState
            val currentDragController = dragController
            val expandedState = expandedState
            val viewModel = viewModel
            val countdownState = countdownState
            // Cards are emitted in the user's saved order; the index drives drag placement
            cardOrder.value.forEach { cardKey ->
                val cardIndex = cardOrder.value.indexOf(cardKey).coerceIn(0, 10)
                // Keys not listed here emit nothing. Minimal mode hides every card except the
                // header and the clock, and the weather and funny cards are also skipped while
                // their data state is still null.
                when (cardKey) {
                    "header" -> item(key = HomeCardSlots.slotName(cardKey), contentType = "card") { HomeScreenCardItem6(currentDragController, cardKey, cardIndex, viewModel, currentUiState) }
                    "weather" -> if (currentUiState.value.weatherEnabled && !(currentUiState.value.simpleMode)) weatherState.value?.let { weather -> item(key = HomeCardSlots.slotName(cardKey), contentType = "card") { WeatherCardItem(currentDragController, cardKey, cardIndex, weather, currentUiState)(this) } }
                    "quote" -> if (currentUiState.value.quoteEnabled && !(currentUiState.value.simpleMode)) item(key = HomeCardSlots.slotName(cardKey), contentType = "card", content = HomeCardItemLambda(currentDragController, cardKey, cardIndex, currentUiState, expandedState))
                    "funny" -> if (currentUiState.value.hitokotoEnabled && !(currentUiState.value.simpleMode)) funnyQuoteState.value?.let { quote -> item(key = HomeCardSlots.slotName(cardKey), contentType = "card") { QuoteItem(currentDragController, cardKey, cardIndex, quote, viewModel, currentUiState)(this) } }
                    "progress" -> if (currentUiState.value.semesterProgressEnabled && !(currentUiState.value.simpleMode)) item(key = HomeCardSlots.slotName(cardKey), contentType = "card") { HomeScreenCardItem7(currentDragController, cardKey, cardIndex, currentUiState) }
                    "clock" -> if (currentUiState.value.clockEnabled) item(key = HomeCardSlots.slotName(cardKey), contentType = "card", content = HomeClockDockLambda(currentDragController, cardKey, cardIndex, currentUiState))
                    "countdown" -> if (currentUiState.value.countdownEnabled && !(currentUiState.value.simpleMode)) item(key = HomeCardSlots.slotName(cardKey), contentType = "card") { HomeScreenCardItem8(currentDragController, cardKey, cardIndex, viewModel, currentUiState, countdownState) }
                    "loader" -> if (currentUiState.value.homeLoaderEnabled && !(currentUiState.value.simpleMode)) item(key = HomeCardSlots.slotName(cardKey), contentType = "card") { HomeLoaderItem(currentDragController, cardKey, cardIndex, viewModel, currentUiState)(this) }
                }
            }
            val courses = currentUiState.value.courses
            // With no courses, a single placeholder row takes the courses' place.
            if (courses.isEmpty()) { item(key = null) { emptyTodayText() } } else {
                val coursesList = courses
                // Keys come from the course id, not the position, so a course's row state stays
                // with that course when the list is reordered.
                val idMapper = CourseIdMapper()
                items(count = coursesList.size, key = { ci -> idMapper.invoke(ci, coursesList[ci]) }, itemContent = { ItemsContentLambda(coursesList, navController, currentUiState)(this, it) })
            }
            // The spacer is always added last, whether or not there are courses.
            item(key = null) { spacerListItem() }
        }
    }
}
