/*
 * Holds one snapshot of counts, the department view model, callbacks and shared state objects, and
 * when invoked as a composable draws exactly one notice layout, chosen by the ordinal of the given
 * style. Every layout gets the same modifier, which writes the content's root-relative position
 * into offsetState and its size into sizeState after each layout pass, so other code can read
 * them. The density level is read from densityLevel at composition, so changing it makes this
 * content recompose. Feed counts always come from deptViewModel.feeds.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

internal class NoticeRedesignScreenContent(
    private val unreadCount: Int,
    private val readCount: Int,
    private val deptViewModel: DeptNoticeViewModel,
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
    private val onSelect: (Int) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onRetry: () -> Unit,
    private val isLoading: Boolean,
    private val selectedIndex: Int,
    private val pageIndex: Int,
    private val visibleCount: Int,
    private val scrollOffset: Int,
    private val offsetState: MutableState<Any?>,
    private val sizeState: MutableState<Any?>,
    private val densityLevel: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // Records where this content sits on screen and how large it is
        val onPositioned: (LayoutCoordinates) -> Unit = remember {
            { coordinates ->
                offsetState.value = coordinates.positionInRoot()
                sizeState.value = coordinates.size
            }
        }
        val modifier = Modifier.onGloballyPositioned(onPositioned)
        // Rebuilt on every composition from the unread count, the read count and the number of
        // department feeds, and shared by the density-based layouts.
        val counts = DensityCounts(unreadCount, readCount, deptViewModel.feeds.size)
        val feeds = deptViewModel.feeds
        // Layouts are picked by the style's position in NoticeStyle
        when (style.ordinal) {
            3 -> {
                // Keyed on onSelect, so a new selection callback rebuilds this wrapper. It always
                // selects index 1.
                val onOpen: () -> Unit = remember(onSelect) { { onSelect(1) } }
                NoticeFeedSummary(
                    skin, readCount, unreadCount, feeds.size, densityLevel.intValue, onSelect, onOpen,
                    onLoadMore, onRetry, isLoading, modifier
                )
            }
            4 -> {
                val onOpen: () -> Unit = remember(onSelect) { { onSelect(1) } }
                NoticePagedPanel(
                    skin, selectedIndex, readCount, unreadCount, pageIndex, densityLevel.intValue, onSelect,
                    onOpen, onLoadMore, onRetry, isLoading, modifier
                )
            }
            5 -> {
                val onOpen: () -> Unit = remember(onSelect) { { onSelect(1) } }
                NoticePagedFeedPanel(
                    skin, selectedIndex, readCount, unreadCount, pageIndex, feeds.size, densityLevel.intValue,
                    onSelect, onOpen, onLoadMore, onRetry, isLoading, modifier
                )
            }
            // Ordinals 7 and 11 share one list. The style itself is passed along so that the list
            // can tell them apart.
            7, 11 -> {
                DensityStyledList(
                    skin, unreadCount, selectedIndex, counts, densityLevel.intValue, onSelect, onRetry,
                    onLoadMore, modifier, style
                )
            }
            8 -> DensityGridList(
                skin, unreadCount, selectedIndex, counts, densityLevel.intValue, onSelect, onRetry,
                onLoadMore, modifier
            )
            // This is the only layout that gets visibleCount and scrollOffset. The paged panels
            // get pageIndex instead.
            9 -> DensityScrollList(
                skin, selectedIndex, visibleCount, feeds.size, scrollOffset, counts, densityLevel.intValue,
                onSelect, onRetry, onLoadMore, modifier
            )
            10 -> DensityCardList(
                skin, unreadCount, selectedIndex, counts, densityLevel.intValue, onSelect, onRetry,
                onLoadMore, modifier
            )
            else -> {
                // Reached for every ordinal that has no branch above, such as 0 to 2, 6, or
                // anything above 11.
                val onOpen: () -> Unit = remember(onSelect) { { onSelect(1) } }
                NoticeCompactPanel(
                    skin, selectedIndex, readCount, densityLevel.intValue, onSelect, onOpen, onLoadMore,
                    onRetry, isLoading, modifier
                )
            }
        }
    }
}
