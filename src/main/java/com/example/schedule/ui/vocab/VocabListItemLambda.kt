/*
 * Renders one lazy-list item of the vocabulary screen, choosing its content from the load state of
 * the current book. While the book loads, downloads or fails, the item shows a card with a
 * spinner, a progress bar, or an error with a retry button. A book that is not downloaded gets a
 * prompt card whose click starts the download, and a ready book shows the word card. Every user
 * action goes straight to the view model.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.staggeredAppear

/**
 * The flags arrive as State holders and are read with .value only inside this function, so a
 * change to one recomposes this item rather than the caller that builds the list.
 */
@Composable
fun LazyItemScope.VocabListItemLambda(
    viewModel: VocabViewModel,
    uiState: State<VocabUiState>,
    playState: State<PlayState?>,
    hidden: State<Boolean>,
    dictation: State<Boolean>,
    peek: State<Boolean>
) {
    Box(Modifier.staggeredAppear(5, "wordcard")) {
        // One snapshot of the UI state picks the branch. Binding its load value in the when lets
        // the Downloading and Failed branches read progress and reason through smart casts.
        val vs = uiState.value
        when (val load = vs.load) {
            is VocabLoadState.Loading -> GlassCard(Modifier.fillMaxWidth()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = Accent, modifier = Modifier.size(28.dp))
                    Spacer(Modifier.height(10.dp))
                    Text("单词库解压 · 建立索引…", fontSize = 13.sp, color = Ink2)
                }
            }
            is VocabLoadState.NotDownloaded ->
                VocabDownloadCardLambda(
                    VocabBook.fromIndex(vs.book),
                    onDownload = { viewModel.downloadBook(uiState.value.book) }
                )()
            is VocabLoadState.Downloading -> GlassCard(Modifier.fillMaxWidth()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The indicator treats the value as a fraction from 0 to 1, so 0.4 fills 40
                    // percent of the width.
                    LinearProgressIndicator(
                        progress = { load.progress },
                        modifier = Modifier.fillMaxWidth(),
                        color = Accent
                    )
                    Spacer(Modifier.height(10.dp))
                    Text("${VocabBook.fromIndex(uiState.value.book).cn}…", fontSize = 13.sp, color = Ink2)
                }
            }
            is VocabLoadState.Failed -> GlassCard(Modifier.fillMaxWidth()) {
                Column {
                    Text("${VocabBook.fromIndex(uiState.value.book).cn}加载失败")
                    Spacer(Modifier.height(6.dp))
                    Text(load.reason, fontSize = 13.sp, color = Ink2)
                    Spacer(Modifier.height(10.dp))
                    // Retry asks the view model to reload without passing a book index.
                    Button(onClick = { viewModel.retryLoadBook() }) {
                        Text("重试")
                    }
                }
            }
            is VocabLoadState.Ready -> {
                // The Ready value itself is unused: the card gets the whole UI state plus the four
                // flag values.
                WordCard(
                    vs, play = playState.value,
                    hidden = hidden.value, dictation = dictation.value, peek = peek.value,
                    onPrev = viewModel::prev, onNext = viewModel::next,
                    onClickPlay = { viewModel.onClickPlay(it) }, onToggleHide = viewModel::toggleHide,
                    onToggleDictation = viewModel::toggleDictation, onTogglePeek = viewModel::togglePeek,
                    onSpeakLetter = { viewModel.speakLetter(it) }, onSpeakWord = { viewModel.speakWord(it) },
                    onMark = { viewModel.markWord(it) }
                )
            }
        }
    }
}
