/*
 * Builds the downloads screen's lazy list in a fixed order: a summary item, a tab row, then either
 * an empty-state item or one row per download, and finally a closing note. The three groups feed
 * both the summary and the tabs. state goes to the summary and tab items, and tabState goes to the
 * tabs and the empty item.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class NoticeDownloadsContent(
    val downloads: List<*>,
    val style: NoticeStyle,
    val skin: RedesignSkin,
    val groupOne: ArrayList<*>,
    val groupTwo: ArrayList<*>,
    val groupThree: ArrayList<*>,
    val index: Int,
    val title: String,
    val state: MutableState<*>,
    val notices: List<*>,
    val tabState: MutableIntState,
    val context: Context,
    val model: NoticeDownloadsViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "summary",
            content = DownloadSummaryItem(style, skin, groupOne, groupTwo, groupThree, index, title, state)
        )

        scope.item(
            key = "tabs",
            content = DownloadTabsItem(style, skin, notices, groupOne, groupTwo, tabState, state)
        )

        // An empty list keeps the summary, tabs and note; only the download rows are replaced by
        // one empty item.
        if (downloads.isEmpty()) {
            scope.item(
                key = "empty",
                content = DownloadEmptyItem(notices, skin, tabState)
            )
        } else {
            // Each row's key and content type come from its position in downloads, through
            // selector 6.
            scope.items(
                count = downloads.size,
                key = DownloadKey(IndexedKeySelector(6), downloads),
                contentType = DownloadContentType(downloads)
            ) { targetState ->
                DownloadItem(downloads, style, skin, context, model)(targetState)
            }
        }

        scope.item(
            key = "note",
            content = DownloadNoteItem(style, skin)
        )
    }
}
