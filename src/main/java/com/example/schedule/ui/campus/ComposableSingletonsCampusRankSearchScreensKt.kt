/*
 * Holds fixed composable lambdas for a search screen: a small hint text, a leading search icon and
 * an empty-result column. Because they are top-level values, each is created once, and callers
 * pass the same lambda instance on every recomposition instead of building a new one.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.toQuirkFreeText

internal val searchPlaceholderLambda: @Composable () -> Unit = @Composable {
    Text("搜索帖子和同学", fontSize = 14.sp)
}

internal val searchLeadingIconLambda: @Composable () -> Unit = @Composable {
    // The null content description marks the icon as decorative, so accessibility services skip
    // it. Its tint follows the theme's onSurfaceVariant color.
    Icon(Icons.Outlined.Search, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

internal val emptySearchResultLambda: @Composable () -> Unit = @Composable {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The escaped glyph goes through toQuirkFreeText before display, while the message below
        // is shown as written.
        Text(toQuirkFreeText("\uD83D\uDD0D"), fontSize = 40.sp)
        Spacer(Modifier.height(4.dp))
        Text("没找到相关动态，换个关键词试试", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
