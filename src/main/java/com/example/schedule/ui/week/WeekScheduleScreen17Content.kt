/*
 * Shows a full-width glass card of actions for one course, with each action tied to courseId.
 * Every button first sets the shared selectedCourseId state to null and then does its action. The
 * actions are navigating to the edit route, or asking WeekScheduleViewModel to hide or delete the
 * course. Because of this order, whoever watches selectedCourseId sees no selected course as soon
 * as any button is pressed. Cancel only clears the selection.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassCard

@Composable
private fun GlassControlSection(
    navController: NavController,
    model: WeekScheduleViewModel,
    courseId: Long,
    selectedCourseId: MutableState<Long?>
) {
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 18.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text("课程操作", style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))

            // The click lambda is remembered with navController and courseId as keys, so it is
            // rebuilt only when one of them changes. For courseId 42 the route is editCourse/42.
            Button(
                onClick = remember(navController, courseId) {
                    {
                        // The selection is cleared before navigate is called, so the selection is
                        // already empty when this screen is left.
                        selectedCourseId.value = null
                        navController.navigate("editCourse/$courseId")
                    }
                }
            ) {
                Text("编辑课程")
            }

            // Hide and delete both clear the selection and then call the view model with the same
            // courseId. Only the method they call differs.
            Button(
                onClick = remember(model, courseId) {
                    {
                        selectedCourseId.value = null
                        model.hideCourse(courseId)
                    }
                }
            ) {
                Text("隐藏课程")
            }

            Button(
                onClick = remember(model, courseId) {
                    {
                        selectedCourseId.value = null
                        model.deleteCourse(courseId)
                    }
                }
            ) {
                Text("删除课程")
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // This button only clears the selection and does nothing to the course itself.
                Button(
                    onClick = remember {
                        { selectedCourseId.value = null }
                    }
                ) {
                    Text("取消")
                }
            }
        }
    }
}
