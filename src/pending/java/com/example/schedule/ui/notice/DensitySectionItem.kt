/*
 * Draws a whole notice section, with its source selection and click callback, as a single lazy
 * list item by passing the stored state to noticeListSection on every composition.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

private class DensitySectionItem(
    private val skin: RedesignSkin,
    private val title: String,
    private val items: List<NoticeListItem>,
    private val visibleCount: Int,
    private val selectedSource: NoticeSource,
    private val site: DepartmentSite,
    private val sourceCounts: Map<NoticeSource, Int>,
    private val onSourceClick: (NoticeSource) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
// Arguments go by position, so their order must match the parameter order of noticeListSection.
noticeListSection(skin, title, items, visibleCount, selectedSource, site, sourceCounts, onSourceClick)
    }
}
