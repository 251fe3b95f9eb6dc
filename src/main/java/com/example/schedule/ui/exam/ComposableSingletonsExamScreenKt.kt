/*
 * Holds each piece of fixed Compose content for the exam screen as one shared lambda instance, so
 * the same object reaches its slot on every composition. Icons and form labels take no receiver.
 * List headers, the empty-state text and the spacer take a LazyItemScope, so they fit lazy list
 * item slots. The button captions take a RowScope, as button content does. The blocks read only
 * MaterialTheme and their own fixed strings.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.toQuirkFreeText

object ComposableSingletonsExamScreenKt {
    /**
     * Each field passes composableLambdaInstance its own integer key and false for the tracked
     * flag. The description reads "import to phone calendar" and is what accessibility services
     * announce for this icon.
     */
    val downloadIcon: ComposableLambda = composableLambdaInstance(
        -708189538,
        false,
        @Composable {
            Icon(Icons.Filled.Download, "导入手机日历")
        }
    )

    val addExamIcon: ComposableLambda = composableLambdaInstance(
        1219963860,
        false,
        @Composable {
            // The description means "add exam".
            Icon(Icons.Filled.Add, "添加考试")
        }
    )

    /**
     * Section header meaning "upcoming", styled with the theme's titleMedium.
     */
    val upcomingHeader: ComposableLambda = composableLambdaInstance(
        1024157958,
        false,
        @Composable { _: LazyItemScope ->
            Text("即将到来", style = MaterialTheme.typography.titleMedium)
        }
    )

    val emptyExamsText: ComposableLambda = composableLambdaInstance(
        2081170059,
        false,
        @Composable { _: LazyItemScope ->
            Text(
                toQuirkFreeText("暂无考试安排 🎉"),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    )

    val sectionSpacer: ComposableLambda = composableLambdaInstance(
        -1465160145,
        false,
        @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(8.dp))
        }
    )

    /**
     * Header meaning "finished", styled the same as the upcoming header.
     */
    val finishedHeader: ComposableLambda = composableLambdaInstance(
        -1950105394,
        false,
        @Composable { _: LazyItemScope ->
            Text("已结束", style = MaterialTheme.typography.titleMedium)
        }
    )

    val deleteIcon: ComposableLambda = composableLambdaInstance(
        -1826683659,
        false,
        @Composable {
            Icon(Icons.Filled.Delete, "删除", tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    )

    /**
     * Draws the same icon, description and tint as deleteIcon, but as a separate instance with its
     * own key.
     */
    val otherDeleteIcon: ComposableLambda = composableLambdaInstance(
        -1272796767,
        false,
        @Composable {
            Icon(Icons.Filled.Delete, "删除", tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    )

    // Empty slot content
    val emptyContent: ComposableLambda = composableLambdaInstance(
        273512033,
        false,
        @Composable {
        }
    )

    // Empty slot content
    val blankContent: ComposableLambda = composableLambdaInstance(
        2000656995,
        false,
        @Composable {
        }
    )

    val courseNameLabel: ComposableLambda = composableLambdaInstance(
        650544167,
        false,
        @Composable {
            // Means "course name". It is the only label carrying an asterisk.
            Text("课程名 *")
        }
    )

    val locationLabel: ComposableLambda = composableLambdaInstance(
        -1499895472,
        false,
        @Composable {
            Text("地点")
        }
    )

    val seatLabel: ComposableLambda = composableLambdaInstance(
        -1617532241,
        false,
        @Composable {
            Text("座位号")
        }
    )

    val noteLabel: ComposableLambda = composableLambdaInstance(
        -1735169010,
        false,
        @Composable {
            Text("备注")
        }
    )

    /**
     * The RowScope receiver matches a button's content slot. The caption means "cancel".
     */
    val cancelButtonText: ComposableLambda = composableLambdaInstance(
        -845999190,
        false,
        @Composable { _: RowScope ->
            Text("取消")
        }
    )

    /**
     * Caption meaning "save", with the same RowScope shape as the cancel caption.
     */
    val saveButtonText: ComposableLambda = composableLambdaInstance(
        1004750871,
        false,
        @Composable { _: RowScope ->
            Text("保存")
        }
    )
}
