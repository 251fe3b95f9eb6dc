/*
 * Renders one notice search result in a lazy list. It passes the entity at the index, the terms
 * from the current search UI state and an OpenEntryAction for the NavController to
 * SearchResultCard. The state is read during composition, so new terms recompose the item.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.example.schedule.data.db.NoticeIndexEntity

private class SearchResultListItem(private val list: List<NoticeIndexEntity>, private val style: NoticeStyle, private val skin: RedesignSkin, private val controller: NavController, private val state: State<NoticeViewModel.SearchUiState?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entity = list[index]
        val categories = noticeCategories
        val uiState = state.value as NoticeViewModel.SearchUiState
        val terms = uiState.terms
        // The action is keyed on controller and entity, so it is rebuilt only when either one
        // changes.
        val action = remember(controller, entity) { OpenEntryAction(controller, entity) }
        SearchResultCard(style, skin, entity, terms, action)
    }
}
