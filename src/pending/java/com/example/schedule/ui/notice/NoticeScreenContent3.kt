/*
 * Chooses the notice screen to compose for an animated content target. A p2 of 1 shows search, 2
 * shows downloads, and any other value shows a main list picked by the notice style. All child
 * screens share one expanded flag: main screens set it to true, and search or downloads set it to
 * false to go back.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.data.notice.NoticeSource
import kotlin.NoWhenBranchMatchedException

internal class NoticeScreenContent3(
    private val viewModel: NoticeViewModel,
    private val navController: NavController,
    private val expandedState: MutableState<Boolean>,
    private val styleState: State<NoticeStyle>
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: Int) {
        when (p2) {
            // Gallery, archive, prism and slate, plus any style for which isDarkNoticeStyle
            // returns true, get the redesigned search screen; the other styles get the older one.
            1 -> if (styleState.value in setOf(
                    NoticeStyle.GALLERY,
                    NoticeStyle.ARCHIVE,
                    NoticeStyle.PRISM,
                    NoticeStyle.SLATE
                ) || styleState.value.isDarkNoticeStyle()
            ) {
                RedesignNoticeSearchScreen(
                    noticeStyle = styleState.value,
                    viewModel = viewModel,
                    navController = navController,
                    onNavigateBack = { expandedState.value = false },
                    onNavigate = { source: NoticeSource ->
                        viewModel.fetch(source, append = false)
                        expandedState.value = false
                    }
                )
            } else {
                noticeSearchScreen(
                    viewModel = viewModel,
                    noticeStyle = styleState.value,
                    navController = navController,
                    onNavigateBack = { expandedState.value = false }
                )
            }

            // Downloads get only a collapse callback; they need neither the view model nor the
            // style.
            2 -> NoticeDownloadsScreen(onNavigateBack = { expandedState.value = false })
            else -> when (styleState.value.ordinal) {
                0 -> CandyNoticeScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onExpandSearch = { expandedState.value = true },
                    onExpandDownloads = { expandedState.value = true }
                )

                1 -> GazetteNoticeScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onExpandSearch = { expandedState.value = true },
                    onExpandDownloads = { expandedState.value = true }
                )

                2 -> DawnNoticeScreen(
                    viewModel = viewModel,
                    navController = navController,
                    onExpandSearch = { expandedState.value = true },
                    onExpandDownloads = { expandedState.value = true }
                )

                3, 4, 5, 6, 7, 8, 9, 10, 11 -> NoticeRedesignScreen(
                    noticeStyle = styleState.value,
                    viewModel = viewModel,
                    navController = navController,
                    onExpandSearch = { expandedState.value = true },
                    onExpandDownloads = { expandedState.value = true })

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
