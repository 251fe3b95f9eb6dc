/*
 * Button label for a Row that shows the Chinese text "Import calendar" in default style.
 */
package com.example.schedule.ui.export

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CalendarExportImportButtonLabel() {
    Text("导入日历")
}
