/*
 * Stores a private subtitle composable as a top-level value. It draws one line of 12sp text in the
 * theme's onSurfaceVariant color, which reads as secondary text.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp


internal val rankSubtitle: @Composable () -> Unit = {
    Text(
        text = "\u6309\u6d4f\u89c8\u4e0e\u4e92\u52a8\u5b9e\u65f6\u6392\u5e8f \u00b7 \u70b9\u51fb\u5e16\u5b50\u5373\u8ba1\u5165\u70ed\u5ea6",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp
    )
}
