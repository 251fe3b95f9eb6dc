/*
 * Shows a full-width, single-line text field labelled "Logging Interval" whose text lives in a
 * state object owned by the caller.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.GlassTextField

@Composable
internal fun SettingsValueField(textState: MutableState<String>) {
 // The change handler is remembered keyed on textState, so the same lambda is reused across
 // recompositions and writes each edit straight into textState.
 GlassTextField(
value = textState.value,
onValueChange = remember(textState) { { newValue: String -> textState.value = newValue } }, modifier = Modifier.fillMaxWidth() ,singleLine = true, label = { Text("Logging Interval") } )
}
