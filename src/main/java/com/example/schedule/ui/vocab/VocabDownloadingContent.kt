/*
 * Shows the download screen: the selected book's name, a progress bar and a truncated percentage,
 * with both progress values read from one Downloading load state.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.data.vocab.VocabLoadState

// Downloading state: determinate progress bar with percentage.
internal class VocabDownloadingContent(
    private val loadState: VocabLoadState,
    private val ui: State<VocabUiState>,
) {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The name comes from looking up the UI state's book with VocabBook.fromId.
            Text(
                "正在下载 ${VocabBook.fromId(ui.value.book).displayName}…",
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(10.dp))
            // Both casts expect a Downloading load state; any other subtype throws
            // ClassCastException, so build this content only for that state. The lambda lets the
            // bar read progress at draw time.
            LinearProgressIndicator(
                progress = { (loadState as VocabLoadState.Downloading).progress },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(6.dp))
            // toInt truncates, so progress 0.456 becomes 45.6 and then shows as 45%.
            Text(
                "${((loadState as VocabLoadState.Downloading).progress * 100).toInt()}%",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
