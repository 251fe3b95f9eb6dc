/*
 * Builds the admin audit screen's lazy list from a bundle of Compose states, adding a different
 * set of items for each value of tabState. The class is itself a (LazyListScope) -> Unit, so it
 * can be passed where list content is expected, and invoke reads each state's current value to
 * decide which items to add. Panels get the same MutableState objects the caller owns, so a change
 * made in one panel is seen by the others and by the caller. Every fixed item has its own string
 * key, and list rows take their keys from CampusItemKeyFunction.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.campus.CampusUserRow

/**
 * Keeps no state of its own besides these references; showEmpty is a plain Boolean fixed at
 * construction, while every other input is a state read each time the list is built.
 */
class CampusAuditListContent(
    private val tabState: MutableState<Int>,
    private val viewModel: CampusViewModel,
    private val feedbackList: State<List<Any>?>,
    private val feedbackPanelState: MutableState<Boolean>,
    private val feedbackDraft: MutableState<String>,
    private val feedbackDialogState: MutableState<Boolean>,
    private val feedbackSelection: MutableState<String>,
    private val noticeList: State<List<String>>,
    private val userStatsState: MutableState<Int>,
    private val statsValue: State<Int>,
    private val userRows: State<List<CampusUserRow>?>,
    private val userFilterState: MutableState<Int>,
    private val crashLogs: State<List<Any>>,
    private val inputState: MutableState<String>,
    private val crashState: MutableState<Boolean>,
    private val crashDetails: MutableState<String>,
    private val appContext: Context,
    private val crashCount: State<Int>,
    private val requestKey: MutableState<String>,
    private val inputStateHolder: MutableState<String>,
    private val loadingState: State<Boolean>,
    private val showEmpty: Boolean,
    private val userCountState: MutableState<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
                // The top bar comes first on every tab, so a tab value with no branch below, such
                // as 5, shows only the bar.
                scope.item(key = "topbar") {
                    AuditTopBar(tabState = tabState)
                }
                // Feedback appears on tabs 0 and 2; tab 2 shows nothing more because the block
                // below is skipped when the tab is 2.
                if (tabState.value == 0 || tabState.value == 2) {
                    scope.item(key = "feedbackPanel") {
                        FeedbackPanel(
                            viewModel = viewModel,
                            feedbackList = feedbackList,
                            feedbackPanelState = feedbackPanelState,
                            adminPass = "ADMIN_PASS_PLACEHOLDER",
                            feedbackDraft = feedbackDraft,
                            feedbackPickState = feedbackDialogState
                        )
                    }
                    val feedbackItems = feedbackList.value
                    // A null list means the feedback has not arrived yet, and an empty list means
                    // there is none, so the two get different placeholders.
                    if (feedbackItems == null) {
                        scope.item(key = "feedbackLoading") { FeedbackLoadingContent() }
                    } else if (feedbackItems.isEmpty()) {
                        scope.item(key = "feedbackEmpty") { FeedbackEmptyContent() }
                    } else {
                        // Rows are added only for a non-empty list, and every card shares the same
                        // feedbackSelection state.
                        scope.itemsIndexed(feedbackItems, key = CampusItemKeyFunction(4)) { _, item ->
                            FeedbackItemCard(item = item, feedbackSelection = feedbackSelection)
                        }
                    }
                }
                // The rest is for tabs other than 2: tab 0 shows notices, stats, crash logs and
                // posts, tab 1 shows notices and posts, tab 3 shows only the crash panel, and tab
                // 4 shows only the user view.
                if (tabState.value != 2) {
                    if (tabState.value == 0 || tabState.value == 1) {
                        scope.item(key = "notice") {
                            NoticePanel(
                                viewModel = viewModel,
                                noticeList = noticeList,
                                adminPass = "ADMIN_PASS_PLACEHOLDER"
                            )
                        }
                    }
                    if (tabState.value == 0) {
                        scope.item(key = "userStats") {
                            UserStatsPanel(
                                viewModel = viewModel,
                                adminPass = "ADMIN_PASS_PLACEHOLDER",
                                userStatsState = userStatsState,
                                statsValue = statsValue
                            )
                        }
                    }
                    if (tabState.value == 4) {
                        scope.item(key = "userTabs") {
                            UserTabsPanel(
                                userFilterState = userFilterState,
                                statsValue = statsValue,
                                userRows = userRows
                            )
                        }
                        scope.item(key = "userHint") {
                            UserHintPanel(
                                userFilterState = userFilterState,
                                userRows = userRows
                            )
                        }
                        // A null user list counts as empty for filtering, but the loading check
                        // below tests the raw null. Filter 0 keeps every row, and any other filter
                        // value keeps only flagged rows. For example, three rows with one flagged
                        // give one card under filter 1; with none flagged, the UserListNotice
                        // placeholder is shown.
                        val baseUsers = userRows.value ?: emptyList()
                        val filteredUsers = if (userFilterState.value == 0) baseUsers else baseUsers.filter { it.flagged }
                        if (userRows.value == null) {
                            scope.item(key = "userLoading") { UserLoadingContent() }
                        } else if (filteredUsers.isEmpty()) {
                            scope.item(key = "userEmpty") { UserListNotice(userFilterState = userFilterState) }
                        } else {
                            scope.itemsIndexed(filteredUsers, key = CampusItemKeyFunction(5)) { _, user ->
                                UserRowCard(user = user)
                            }
                        }
                    }
                    // On tabs 0 and 3 the crash panel gets the crash states plus requestKey, the
                    // same state that every post row below receives.
                    if (tabState.value == 0 || tabState.value == 3) {
                        scope.item(key = "crashPanel") {
                            CrashPanel(
                                viewModel = viewModel,
                                crashLogs = crashLogs,
                                inputState = inputState,
                                adminPass = "ADMIN_PASS_PLACEHOLDER",
                                clearConfirmState = crashState,
                                clearSelection = crashDetails,
                                appContext = appContext,
                                crashCount = crashCount,
                                requestKey = requestKey,
                                clearInput = inputStateHolder
                            )
                        }
                    }
                    // The notice placeholders apply only while the notice list is empty:
                    // AuditLoadingContent shows during loading, and the item keyed "empty" shows
                    // once loading ends. When notices exist, neither is added.
                    val loading = loadingState.value
                    if ((tabState.value == 0 || tabState.value == 1) && loading && noticeList.value.isEmpty()) {
                        scope.item(key = "loading") { AuditLoadingContent() }
                    }
                    if ((tabState.value == 0 || tabState.value == 1) && !loading && noticeList.value.isEmpty()) {
                        scope.item(key = "empty") { loadingBallContent() }
                    }
                    if (tabState.value == 0 || tabState.value == 1) {
                        val posts = noticeList.value
                        // On tabs 0 and 1 the posts are always passed to itemsIndexed; an empty
                        // list adds no rows, so only the placeholder above is shown.
                        scope.itemsIndexed(posts, key = CampusItemKeyFunction(6)) { _, post ->
                            AuditPostItem(
                                item = post,
                                showEmpty = showEmpty,
                                viewModel = viewModel,
                                userCountState = userCountState,
                                adminPass = "ADMIN_PASS_PLACEHOLDER",
                                requestKey = requestKey
                            )
                        }
                    }
                }

    }
}
