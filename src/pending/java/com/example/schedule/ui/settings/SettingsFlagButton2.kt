/*
 * Composable button that sets the given flag to true on click, labelled by settingsLambda36.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun SettingsFlagButton2(flag: MutableState<Boolean>) {
  Button(onClick = { flag.value = true }) { settingsLambda36() }
}
