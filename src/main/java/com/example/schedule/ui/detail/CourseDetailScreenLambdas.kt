/*
 * Prebuilt composable lambdas supply labels and an icon for slots on the course detail screen, so
 * every caller reuses the same lambda instance.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.inkTertiary

/**
 * The edit label carries its own 16 dp horizontal and 9 dp vertical padding and is drawn bold in
 * the theme's primary color.
 */
@Suppress("FunctionName")
internal val editText: @Composable () -> Unit = {
    Text(
        "编辑",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 9.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

@Suppress("FunctionName")
internal val addRelatedNoteText: @Composable () -> Unit = { Text("添加关联备忘") }

/**
 * Both draw nothing, for slots that should stay blank.
 */
internal val emptyContent: @Composable () -> Unit = {}
internal val emptySlotContent: @Composable () -> Unit = {}

/**
 * The RowScope receiver matches the content parameter of Material3 buttons, so these can be passed
 * straight in as button content.
 */
@Suppress("FunctionName")
internal val cancelButtonText: @Composable RowScope.() -> Unit = { Text("取消") }

@Suppress("FunctionName")
internal val deleteButtonText: @Composable RowScope.() -> Unit = {
    Text("删除", color = inkTertiary(), fontWeight = FontWeight.Bold)
}

/**
 * A 13 dp Refresh icon tinted with the primary color; the content description gives screen readers
 * a label.
 */
@Suppress("FunctionName")
internal val autoColorIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Refresh,
        contentDescription = "自动配色",
        modifier = Modifier.size(13.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}
