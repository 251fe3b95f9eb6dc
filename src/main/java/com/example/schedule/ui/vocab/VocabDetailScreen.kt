/*
 * The page of one word of a word list (the vocabDetail route's book and word): phonetics, meaning,
 * the study notes (frequency, root, memory hook, confusable words), example sentences with their
 * audio, and known/unknown buttons that record the answer like a card mark.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.components.GlassCard

/**
 * Shows the word named by the vocabDetail route. detailWord reads vocab_book and vocab_word from
 * the SavedStateHandle and looks the word up, ignoring case, in the book's words that
 * repo.peekWords returns.
 */
@Composable
fun VocabDetailScreen(navController: NavController, viewModel: VocabViewModel = hiltViewModel()) {
    // Stays null while loading and also when the word is not found; loaded tells the two apart.
    var word by remember { mutableStateOf<VocabWord?>(null) }
    var loaded by remember { mutableStateOf(false) }
    // Runs once when the screen enters composition. loaded is set after word, so null with loaded
    // true means the book has no such word.
    LaunchedEffect(Unit) { word = viewModel.detailWord(); loaded = true }
    val play by viewModel.mutablePlayState.collectAsState()
    // Local copy so the delegated state can be smart-cast after the null check.
    val w = word
    if (w == null) {
        if (loaded) Text("词库里没有这个词", Modifier.padding(24.dp)) else VocabDetailLoadingLambda()
        return
    }
    // Remembered per word. It reads uiState's current value once instead of collecting the flow,
    // so a later change to uiState does not recompute it.
    val extra = remember(w.word) { viewModel.uiState.value.extra(w.word) }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("‹ 返回", Modifier.clickable { navController.popBackStack() }, color = MaterialTheme.colorScheme.primary, fontSize = 15.sp)
        GlassCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Tapping the headword plays it: the book's or fetched audio if a file is found,
                // otherwise the system TTS.
                Text(w.word, Modifier.clickable { viewModel.playWord(w.word) }, color = MaterialTheme.colorScheme.primary, fontSize = 34.sp, fontWeight = FontWeight.Bold)
                // Shown when either phonetic is present; an empty one still prints as empty
                // brackets.
                if (w.us.isNotBlank() || w.uk.isNotBlank()) Text("美 [${w.us}]    英 [${w.uk}]", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                Text(w.meaning, fontSize = 17.sp)
                if (extra != null) {
                    HighFreqBadge(extra.frequency)
                    if (extra.root.isNotBlank()) HintLine("\uD83E\uDDE9", "词根拆解：${extra.root}")
                    if (extra.mnemonic.isNotBlank()) HintLine("\uD83D\uDCA1", "联想助记：${extra.mnemonic}")
                    if (extra.confusables.isNotEmpty()) ConfusablesSection(extra, w.word)
                }
            }
        }
        if (w.sentences.isNotEmpty()) {
            GlassCard(Modifier.fillMaxWidth()) {
                // Always expanded and never hidden, so the reveal callback does nothing; play
                // highlights the sentence that is playing.
                SentencesSectionContent(remember { mutableStateOf(true) }, w, false, play, { viewModel.playSentence(it.english) }, {})
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons go through onRandomAnswer: status 1 or 2 is stored with its known or
            // unknown count raised by one and a history row is added, but the card position does
            // not move.
            ActionButton("✓ 认识", KnownContainer, KnownContent, { viewModel.onRandomAnswer(w, true) }, Modifier.weight(1f))
            ActionButton("✗ 不认识", UnknownContainer, UnknownContent, { viewModel.onRandomAnswer(w, false) }, Modifier.weight(1f))
        }
    }
}
