/*
 * Shows the audio pack card as a lazy-list item inside the staggered entry modifier with index 6.
 * The pack state is read here, and the download button calls the view model directly.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.example.schedule.data.vocab.AudioPackState
import com.example.schedule.ui.components.staggeredAppear

@Composable
fun LazyItemScope.AudioPackItemLambda(
    ds: State<AudioPackState>,
    viewModel: VocabViewModel
) {
    Box(Modifier.staggeredAppear(6, "audiopack")) {
        AudioPackCard(ds.value, onDownload = viewModel::downloadAudioPack)
    }
}
