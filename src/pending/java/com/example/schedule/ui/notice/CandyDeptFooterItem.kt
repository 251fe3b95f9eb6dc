/*
 * Renders the load-more footer at the end of the notice list for the current feed state, using the
 * skin's primary color as accent and its note color as muted.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class CandyDeptFooterItem(
    private val state: DeptNoticeViewModel.FeedState,
    private val skin: SkinSpec,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LoadMoreFooter(state, accent = skin.primary, muted = skin.textNote)
    }
}
