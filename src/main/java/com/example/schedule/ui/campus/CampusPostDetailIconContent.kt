/*
 * Shows the auto-mirrored back arrow, which flips in right-to-left layouts; its content
 * description gives screen readers a spoken back label.
 */
package com.example.schedule.ui.campus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object CampusPostDetailIconContent {
  @Composable
  operator fun invoke() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
  }
}
