/*
 * Holds four content builders in one Function1. Each constructor stores its seven captured values
 * in the untyped primary to septenary slots and fixes kind. invoke casts the slots back to the
 * same types and forwards them to that kind's screen function. Kinds 0 to 2 receive a
 * LazyListScope and add items, while kind 3 receives a pager page index. Which slot holds what
 * differs by constructor: senary is showFeedback for kind 0 but currentCourse for kind 2. So any
 * change to a constructor must be matched in its branch.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.ui.theme.SkinSpec

/**
 * List and pager content builders, selected by [kind].
 */
internal class ArcadeLobbyContentLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructor that ran: 0 is the arcade lobby list, 1 campus post detail, 2
     * home style items, 3 notice pager page.
     */
    private val kind: Int
    /**
     * These seven slots have no fixed meaning; each constructor decides what goes where, and its
     * branch in invoke must read the same slot as the same type.
     */
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?
    private val quaternary: Any?
    private val quinary: Any?
    private val senary: Any?
    private val septenary: Any?

    constructor(navController: androidx.navigation.NavController, book: SkinSpec, showFeedback: MutableState<Boolean>, viewModel: ArcadeViewModel, feedbackText: MutableState<String>, uiState: MutableState<ArcadeUiState>, feedbackContact: MutableState<String>) {
        // uiState is stored as a MutableState and later read as a State, which works because
        // MutableState extends State.
        kind = 0
        primary = navController
        secondary = book
        senary = showFeedback
        quaternary = viewModel
        septenary = feedbackText
        quinary = uiState
        tertiary = feedbackContact
    }
    constructor(selectedPost: com.example.schedule.data.campus.CampusPost, showCreateDialog: MutableState<Boolean>, appContext: android.content.Context, campusViewModel: com.example.schedule.ui.campus.CampusViewModel, showLoginDialog: MutableState<Boolean>, showDetail: MutableState<com.example.schedule.data.campus.CampusPost?>, detailReplies: MutableState<List<com.example.schedule.data.campus.CampusReply>>) {
        // Campus detail: the post, its dialog and detail states, the replies list, the context and
        // the view model.
        kind = 1
        primary = selectedPost
        senary = showCreateDialog
        secondary = appContext
        quaternary = campusViewModel
        septenary = showLoginDialog
        tertiary = showDetail
        quinary = detailReplies
    }
    constructor(state: com.example.schedule.ui.home.HomeUiState, todayCourses: com.example.schedule.ui.home.style.StyleToday, currentCourse: com.example.schedule.ui.home.CourseWithStatus, funnyQuote: com.example.schedule.data.funny.FunnyQuote, actions: com.example.schedule.ui.home.style.HomeStyleActions, weather: com.example.schedule.data.weather.WeatherInfo, styleSemester: com.example.schedule.ui.home.style.StyleSemester) {
        // Home style: the home state and its style data, passed straight through to
        // classMusicStyleItems.
        kind = 2
        primary = state
        secondary = todayCourses
        senary = currentCourse
        septenary = funnyQuote
        tertiary = actions
        quaternary = weather
        quinary = styleSemester
    }
    constructor(todayListState: LazyListState, courseListState: LazyListState, quoteListState: LazyListState, noticeScope: kotlinx.coroutines.CoroutineScope, knownUnreadCount: MutableIntState, hasInitializedUnreadCount: MutableState<Boolean>, campusListState: MutableState<LazyListState>) {
        // Notice pager: three list states, a coroutine scope, the unread counters and the campus
        // list state.
        kind = 3
        primary = todayListState
        secondary = courseListState
        tertiary = quoteListState
        quaternary = noticeScope
        quinary = knownUnreadCount
        senary = hasInitializedUnreadCount
        septenary = campusListState
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val navController = primary as androidx.navigation.NavController
                val book = secondary as SkinSpec
                val showFeedback = senary as MutableState<Boolean>
                val viewModel = quaternary as ArcadeViewModel
                val feedbackText = septenary as MutableState<String>
                val uiState = quinary as State<ArcadeUiState>
                val feedbackContact = tertiary as MutableState<String>
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Items are added in a fixed order. The header, feedback dialog, rules card and
                // pending-match card come first. The error card appears only when error is
                // non-null, followed by the quick-match card, then either the rooms or the empty
                // card, and finally the spacer. uiState.value is read inside this builder, so the
                // list content is rebuilt when the error or the rooms change.
                scope.item { ArcadeHeaderSection(navController, book) }
                scope.item { ArcadeFeedbackDialog(book, showFeedback) }
                scope.item { ArcadeMatchRulesCard(book, viewModel, showFeedback, feedbackText, uiState) }
                scope.item { ArcadePendingMatchCard(book, viewModel, feedbackContact, uiState) }
                uiState.value.error?.let { error ->
                    scope.item { ArcadeErrorCard(error) }
                }
                scope.item { ArcadeQuickMatchCard(book, showFeedback) }
                when {
                    // Example: with zero rooms, a single empty card is added. With three rooms,
                    // three ArcadeRoomCard items are added, each keyed by roomId through
                    // ArcadeRoomSelectorLambda(3). Lazy list keys must be unique, so two rooms
                    // with the same roomId would make Compose throw.
                    uiState.value.availableRooms.isEmpty() -> {
                        scope.item { ArcadeEmptyRoomsCard(book) }
                    }
                    else -> {
                        scope.items(
                            uiState.value.availableRooms,
                            ArcadeRoomSelectorLambda(3)
                        ) { room ->
                            ArcadeRoomCard(room, viewModel, book)
                        }
                    }
                }
                // The spacer is always the last item, whether or not rooms or an error are shown.
                scope.item { ArcadeBottomSpacer() }
                return Unit
            }
            1 -> {
                val selectedPost = primary as com.example.schedule.data.campus.CampusPost
                val showCreateDialog = senary as MutableState<Boolean>
                val appContext = secondary as android.content.Context
                val campusViewModel = quaternary as com.example.schedule.ui.campus.CampusViewModel
                val showLoginDialog = septenary as MutableState<Boolean>
                val showDetail = tertiary as MutableState<com.example.schedule.data.campus.CampusPost?>
                val detailReplies = quinary as MutableState<List<com.example.schedule.data.campus.CampusReply>>
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Arguments go in the same order the constructor took them, with the list scope
                // last.
                com.example.schedule.ui.campus.campusPostDetailItems(selectedPost, showCreateDialog, appContext, campusViewModel, showLoginDialog, showDetail, detailReplies, scope)
                return Unit
            }
            2 -> {
                val state = primary as com.example.schedule.ui.home.HomeUiState
                val todayCourses = secondary as com.example.schedule.ui.home.style.StyleToday
                val currentCourse = senary as com.example.schedule.ui.home.CourseWithStatus
                val funnyQuote = septenary as com.example.schedule.data.funny.FunnyQuote
                val actions = tertiary as com.example.schedule.ui.home.style.HomeStyleActions
                val weather = quaternary as com.example.schedule.data.weather.WeatherInfo
                val styleSemester = quinary as com.example.schedule.ui.home.style.StyleSemester
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Like kind 1, this only forwards the captured values to the home style builder,
                // with the scope last.
                com.example.schedule.ui.home.style.classMusicStyleItems(state, todayCourses, currentCourse, funnyQuote, actions, weather, styleSemester, scope)
                return Unit
            }
            else -> {
                val todayListState = primary as LazyListState
                val courseListState = secondary as LazyListState
                val quoteListState = tertiary as LazyListState
                val noticeScope = quaternary as kotlinx.coroutines.CoroutineScope
                val knownUnreadCount = quinary as MutableIntState
                val hasInitializedUnreadCount = senary as MutableState<Boolean>
                val campusListState = septenary as MutableState<LazyListState>
                // Here p1 is the pager's page index rather than a list scope, so this kind serves
                // as pager page content.
                val currentPage = p1 as Int
                // The captured list states and unread counters are passed along so each page keeps
                // its state across page changes.
                com.example.schedule.ui.notice.noticePageContent(todayListState, courseListState, quoteListState, noticeScope, knownUnreadCount, hasInitializedUnreadCount, campusListState, currentPage)
                return Unit
            }
        }
    }
}
