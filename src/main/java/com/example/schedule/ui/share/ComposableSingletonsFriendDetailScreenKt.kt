/*
 * Holds composable lambdas as fields of one object, so each is built once and the same instance is
 * reused on every recomposition; two render button labels inside a RowScope.
 */
package com.example.schedule.ui.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.example.schedule.ui.theme.inkTertiary

/** 可组合 lambda 的单例。 */
internal object ComposableSingletonsFriendDetailScreenKt {
    val content1: @Composable () -> Unit = {
    }

    val content2: @Composable () -> Unit = {
    }

    val content3: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    /**
     * The delete label uses inkTertiary and weight V, so it is styled apart from the plain cancel
     * label.
     */
    val content4: @Composable RowScope.() -> Unit = {
        Text(
            "删除",
            color = inkTertiary(),
            fontWeight = FontWeight.SemiBold,
        )
    }

}
