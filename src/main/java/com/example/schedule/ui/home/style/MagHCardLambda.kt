/*
 * Wraps content supplied by the caller in a column with 14 dp padding on every side, and the class
 * is invoked like a function wherever a card body is built.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Padded column that hosts the card's content.
internal class MagHCardLambda(
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.padding(14.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      content()
    }
  }
}
