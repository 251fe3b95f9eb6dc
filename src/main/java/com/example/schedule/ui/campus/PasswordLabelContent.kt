/*
 * Shows the fixed password label as plain Text with default styling.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PasswordLabelContent {
  @Composable
  operator fun invoke() {
    Text("密码")
  }
}
