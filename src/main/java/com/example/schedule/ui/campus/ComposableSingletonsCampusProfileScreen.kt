/*
 * Holds composable lambdas as top-level values, so each one is created once and the same instance
 * is passed on every recomposition. They cover a back-arrow icon, a centered notice item for a
 * lazy list, two empty content slots, a short text hint and a button label.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * AutoMirrored flips the arrow in right-to-left layouts, and the escaped string is the
 * accessibility label that screen readers announce.
 */
internal val backIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "\u8fd4\u56de"
    )
}

/**
 * The LazyItemScope receiver makes this the body of an item in a lazy list; 24dp horizontal
 * padding keeps the centered text off the screen edges.
 */
@Suppress("unused")
internal val localModeNotice: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "\u6821\u56ed\u5708\u4e3a\u672c\u5730\u4f53\u9a8c\u7248\uff1a\u6570\u636e\u4fdd\u5b58\u5728\u672c\u673a\uff0c\u63a5\u670d\u52a1\u5668\u540e\u81ea\u52a8\u540c\u6b65\u4e91\u7aef\u52a8\u6001\u4e0e\u901a\u77e5\u3002",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 11.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Both empty lambdas draw nothing, so passing one fills a required content slot without rendering
 * anything.
 */
@Suppress("unused")
internal val profileEmptyContent: @Composable () -> Unit = {}

@Suppress("unused")
internal val profileEmptyPlaceholder: @Composable () -> Unit = {}

@Suppress("unused")
internal val maxLengthHint: @Composable () -> Unit = {
    Text("\u6700\u591a 12 \u5b57")
}

/**
 * The RowScope receiver matches the content slot of Material buttons, which lay out their content
 * in a Row.
 */
@Suppress("unused")
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text("\u53d6\u6d88")
}
