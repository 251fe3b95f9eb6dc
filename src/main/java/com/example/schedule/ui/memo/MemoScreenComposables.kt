package com.example.schedule.ui.memo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the memo screen.
 */
object MemoScreenComposables {

    // The 考试安排 icon.
    val quizIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Quiz,
            contentDescription = "考试安排",
        )
    }

    // The 添加备忘 icon.
    val addIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "添加备忘",
        )
    }

    // The delete icon.
    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "删除",
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
