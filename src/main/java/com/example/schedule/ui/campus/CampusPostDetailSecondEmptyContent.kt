/*
 * Emits nothing, so invoking it adds no UI to the composition.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

internal object CampusPostDetailSecondEmptyContent {
  @Composable
  operator fun invoke() {
  }
}
