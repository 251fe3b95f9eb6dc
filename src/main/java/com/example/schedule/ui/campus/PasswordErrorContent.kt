/*
 * Shows the fixed password-error message as plain Text with default styling.
 */
package com.example.schedule.ui.campus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PasswordErrorContent {
  @Composable
  operator fun invoke() {
    Text("密码错误")
  }
}
