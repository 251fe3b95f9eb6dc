/*
 * Button label for a Row that shows the Chinese word for "Share" in default text style.
 */
package com.example.schedule.ui.export

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.HtmlExportShareButtonLabel() {
    Text("分享")
}
