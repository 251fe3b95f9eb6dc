/*
 * Holds reusable composable lambdas: small primary-tinted icons, button and field labels, and
 * empty slots. As top-level values, each lambda is created once and shared by every caller rather
 * than rebuilt at each call site.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Drawn at 13 dp in the theme's primary color, the same size and tint as swapVertIcon.
 */
val expandMoreIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ExpandMore,
        contentDescription = null,
        modifier = Modifier.size(13.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * The RowScope receiver lets it fill a Row-based content slot, such as the content of a Material3
 * Button.
 */
val loginAndSyncButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u767b\u5f55\u5e76\u540c\u6b65")
}

val swapVertIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.SwapVert,
        contentDescription = null,
        modifier = Modifier.size(13.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * No-op content for slots that must be filled but show nothing.
 */
val emptyContent: @Composable () -> Unit = {}

/**
 * Uses 14.5 sp and SemiBold weight, unlike the other labels, which keep the default text style.
 */
val loginAcademicAndSyncButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "\u767b\u5f55\u6559\u52a1\u5e76\u540c\u6b65",
        fontSize = 14.5.sp,
        fontWeight = FontWeight.SemiBold
    )
}

val emptyLabel: @Composable () -> Unit = {}

val emptyIcon: @Composable () -> Unit = {}

val studentIdLabel: @Composable () -> Unit = {
    Text("\u5b66\u53f7")
}

val passwordLabel: @Composable () -> Unit = {
    Text("\u5bc6\u7801")
}

val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u53d6\u6d88")
}
