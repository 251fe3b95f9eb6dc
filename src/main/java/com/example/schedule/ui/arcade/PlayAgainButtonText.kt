/*
 * RowScope button content for the 再来一局 label, set in FontWeight.Bold and the default text color.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val PlayAgainButtonText: @Composable RowScope.() -> Unit = {
    Text("再来一局", fontWeight = FontWeight.Bold)
}
