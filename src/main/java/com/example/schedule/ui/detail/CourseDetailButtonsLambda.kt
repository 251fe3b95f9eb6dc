/*
 * Builds the body of a delete-course confirmation: a title, a message naming the course, and
 * Cancel and Delete buttons. Cancel only sets the caller-owned dialogState to false, which closes
 * the dialog. Delete asks the view model to remove the course and then leaves the detail screen
 * through the navigation back stack.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.data.db.CourseEntity

class CourseDetailButtonsLambda(
    private val course: CourseEntity,
    private val viewModel: CourseDetailViewModel,
    private val navController: NavController,
    private val dialogState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                "删除课程",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            // The course name is inserted into the message so the user can see which course will
            // be removed.
            Text("确定删除「${course.name}」吗？该操作不可撤销。")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                Button(onClick = { dialogState.value = false }) {
                    Text("取消")
                }
                Spacer(Modifier.width(8.dp))
                // popBackStack runs right after delete is started, without waiting on any
                // result the deletion might report. dialogState is not reset here because the
                // screen itself is left.
                Button(onClick = {
                    viewModel.delete {}
                    navController.popBackStack()
                }) {
                    Text("删除")
                }
            }
        }
    }
}
