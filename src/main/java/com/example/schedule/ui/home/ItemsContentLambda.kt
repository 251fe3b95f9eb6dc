/*
 * Draws one course row of the home list. It looks up the course by index and wraps its card in a
 * box that animates in and reports its layout position to an expand anchor. A click expands from
 * that anchor in the course colour and navigates to the course route. The anchor and the appear
 * animation are both keyed by course id, not by index.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavController
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.components.rememberExpandAnchor
import com.example.schedule.ui.components.staggeredAppear

// 列表单项：staggeredAppear 入场动画；rememberExpandAnchor 记下卡片位置，
// 点击时从卡片处展开，再跳转课程页（见 CourseCard）。
internal class ItemsContentLambda(
    private val courses: List<CourseWithStatus>,
    private val navController: NavController,
    private val uiState: State<HomeUiState>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val status = courses[index]
        // Keyed by course id, so a course keeps its anchor when rows are reordered and its index
        // changes.
        val anchor = rememberExpandAnchor(status.course.id)
        // The appear delay index is index + 4, so the first course row, at index 0, animates as
        // step 4.
        Box(
            modifier = Modifier
                .staggeredAppear(index + 4, status.course.id)
                .onGloballyPositioned(remember(anchor) { HomeScreenAnchorCallback(anchor) })
        ) {

            // Reading uiState.value here ties this box's content to home state changes, which
            // refreshes isToday.
            val isToday = uiState.value.isToday
            val onClick = {
                anchor.expandFrom(Color(status.course.color)) {
                    navController.navigate(Screen.courseRoute(status.course.id))
                }
            }
            CourseCard(status, index, isToday, onClick)

        }
    }
}
