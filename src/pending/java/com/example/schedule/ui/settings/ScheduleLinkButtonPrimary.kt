/*
 * Button whose click calls scheduleLinkAction with the view model, state and context, passing 0 as
 * the last argument, labelled by settingsLambda35.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ScheduleLinkButtonPrimary(
  viewModel: SettingsViewModel,
  state: MutableState<Boolean>,
  context: Context,
) {
  Button(
    onClick = {
      scheduleLinkAction(viewModel, state, context, 0)
    },
  ) { settingsLambda35() }
}
