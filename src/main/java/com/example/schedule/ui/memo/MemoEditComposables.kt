package com.example.schedule.ui.memo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Composable lambdas of the memo edit screen.
 */
object MemoEditComposables {

    // Back navigation icon.
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }

    // Placeholder of the memo text field.
    val placeholderTextLambda: @Composable () -> Unit = {
        Text(
            text = "写点什么…",
        )
    }

    // The 备忘 label.
    val memoLabelLambda: @Composable () -> Unit = {
        Text(
            text = toQuirkFreeText("✏️ 备忘"),
        )
    }

    // The 作业 label.
    val homeworkLabelLambda: @Composable () -> Unit = {
        Text(
            text = toQuirkFreeText("📚 作业"),
        )
    }
}
