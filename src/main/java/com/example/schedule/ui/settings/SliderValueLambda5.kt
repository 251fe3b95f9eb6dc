/*
 * Shows a settings row with a slider and a number label for navGlassFrost. Each drag frame
 * rewrites only a local float, which the label follows. When the gesture ends, the truncated
 * integer goes to viewModel.setNavGlassFrost, and a new navGlassFrost from settingsState reseeds
 * the local value.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.schedule.data.settings.AppSettings

/** 导航条磨砂雾化滑块行（0–100），布局与 [SliderValueLambda4] 相同。 */
internal class SliderValueLambda5(private val settingsState: State<AppSettings>, private val viewModel: SettingsViewModel) {
    @Composable
    operator fun invoke() {
        val current = settingsState.value.navGlassFrost
        // The remember key is current, so the float survives recomposition while the stored
        // navGlassFrost is unchanged. It is rebuilt as soon as that setting differs.
        val state = remember(current) { mutableStateOf(settingsState.value.navGlassFrost.toFloat()) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The value range is 0 to 100 with no steps, so the float moves freely. The commit
            // drops the fraction, so releasing at 33.9 passes 33.
            Slider(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.weight(1f, true),
                valueRange = 0f..100f,
                onValueChangeFinished = { viewModel.setNavGlassFrost(state.value.toInt()) }
            )
            // Shows state.value.toInt(), which matches the integer the release callback sends. It
            // is not the stored setting.
            Text(
                text = state.value.toInt().toString(),
                modifier = Modifier.width(44.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
