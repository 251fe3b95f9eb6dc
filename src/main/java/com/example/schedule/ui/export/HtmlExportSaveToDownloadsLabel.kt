/*
 * Button label for a Row that shows "Save to Downloads" in Chinese, in bold.
 */
package com.example.schedule.ui.export

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.HtmlExportSaveToDownloadsLabel() {
    // The corner brackets quote the folder name, and the bold weight adds emphasis.
    Text("存到「下载」", fontWeight = FontWeight.Bold)
}
