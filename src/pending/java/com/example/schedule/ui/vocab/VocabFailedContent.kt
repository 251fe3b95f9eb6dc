/*
 * Shows the failure reason from a Failed load state in the error color. Below it sits a retry
 * button whose click action is built from the view model and the retrying state.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.ui.components.GlassButton

// Failed state: shows the error reason and a retry button.
internal class VocabFailedContent(
    private val loadState: VocabLoadState,
    private val viewModel: VocabViewModel,
    private val retrying: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The cast requires a Failed load state; any other subtype throws ClassCastException.
            Text("下载失败：${(loadState as VocabLoadState.Failed).reason}", color = MaterialTheme.colorScheme.error)
            Spacer(Modifier.height(10.dp))
            // remember keys on viewModel and retrying, so the action object is rebuilt only when
            // one of them changes.
            GlassButton(
                "重试下载",
                remember(viewModel, retrying) { VocabClickActions(viewModel, retrying, 4) })
        }
    }
}
