/*
 * Shows a fixed cancel label; the RowScope parameter lets a RowScope content lambda call it
 * directly.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CampusPostDetailCancelContent {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text("取消")
  }
}
