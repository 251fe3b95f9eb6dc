/*
 * The word lists of the current book under four tabs: every word, the wrong-word book (most missed
 * first), favourites and mastered words. A row opens to the word's details and its note; its
 * buttons speak the word and flip the favourite and mastered marks through TwWordActionCallback.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwWord
import com.example.schedule.ui.tw.TwSaveNoteJob
import kotlinx.coroutines.launch

/** The tabs of the list screen, in the order of its initialTab numbers. */
@JvmField
val filterOptions = listOf("词表", "错词本", "收藏", "已掌握")

/**
 * Works out the shown list from the view model's list state on every recomposition. The tab, the
 * open row and the view model sit in remembered state, so they survive recomposition but not
 * leaving the screen.
 */
@Composable
fun TwWordListScreen(initialTab: Int, navController: NavController, vm: TwViewModel = hiltViewModel()) {
    val ui by vm.listState.collectAsStateWithLifecycle()
    // The tab is clamped to the indexes of filterOptions: with four tabs, initialTab 7 becomes 3
    // (mastered) and -2 becomes 0 (all words).
    var tab by remember { mutableStateOf(initialTab.coerceIn(0, filterOptions.size - 1)) }
    // This holds at most one value, and it is null while no row is open. It is handed to
    // WordListContent together with vmState.
    val expanded = remember { mutableStateOf<String?>(null) }
    val vmState = remember { mutableStateOf(vm) }
    // Every branch matches progress and marks to book words by the lowercased spelling. Entries
    // that differ only in case therefore land on the same word.
    val words = when (tab) {
        1 -> {
            // Indexes the book's words by lowercased spelling. If two words lowercase alike,
            // associateBy keeps the later one.
            val byWord = ui.words.associateBy { it.word.lowercase() }
            // The order comes from the progress entries, not from the book: only entries with at
            // least one miss are kept and sorted by the comparator pair. mapNotNull then drops
            // progress for any word the current book does not hold.
            ui.progress.values.filter { it.wrongTotal > 0 }
                .sortedWith(WrongTotalThenWordComparator(WrongTotalComparator()))
                .mapNotNull { byWord[it.word.lowercase()] }
        }
        // A word with no mark entry counts as not marked, because null == true is false. The same
        // holds for the mastered tab below.
        2 -> ui.words.filter { ui.marks[it.word.lowercase()]?.favorite == true }
        3 -> ui.words.filter { ui.marks[it.word.lowercase()]?.mastered == true }
        else -> ui.words
    }
    twBackground {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            // The subtitle counts the chosen tab's words, so 12 favourites read "12 词". The back
            // action pops this screen.
            topBar(filterOptions[tab], "${words.size} 词", { navController.popBackStack() })
            // A chip tap replaces tab, and the list is worked out again on the next recomposition.
            WordFilterBar(tab) { tab = it }
            // The empty notice waits until loading ends. Only the marked tabs get the hint line,
            // since the word tab lists the whole book rather than marked words.
            if (words.isEmpty() && !ui.loading) {
                emptyState("这里还没有单词", if (tab == 0) null else "练习时标记的词会出现在这里")
            }
            // WordListContent returns a list builder, which is applied here to this LazyListScope.
            LazyColumn(Modifier.fillMaxSize()) { WordListContent(words, vmState, expanded)(this) }
        }
    }
}

/** The four tab chips. */
@Composable
fun WordFilterBar(selected: Int, onSelect: (Int) -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chip i selects tab i, so the chip order must stay in step with the tab numbers the
        // screen's when branches on.
        filterOptions.forEachIndexed { i, label -> twChip(label, selected == i) { onSelect(i) } }
    }
}

/**
 * One word: tap to open its details and note. The marks shown come from the list state of the
 * screen's view model, which the row's callbacks act on.
 */
@Composable
fun TwWordListRow(
    word: TwWord,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onPlay: () -> Unit,
    onFavorite: () -> Unit,
    onMastered: () -> Unit,
) {
    // The row resolves the view model itself instead of taking it as a parameter. Within the same
    // navigation entry, hiltViewModel returns the instance the list screen collects, so the marks
    // shown here come from the same list state.
    val vm: TwViewModel = hiltViewModel()
    val ui by vm.listState.collectAsStateWithLifecycle()
    // This is null when the word has no mark, and each mark?.x == true check below then reads as
    // off.
    val mark = ui.marks[word.word.lowercase()]
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable { onExpandedChange(!expanded) },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(word.word, color = TwColors.iconColor(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(word.joinTrans(), color = TwColors.highlightColor(), fontSize = 11.5.sp, maxLines = 1)
            }
            // A word without a progress entry counts as zero misses, and then no tag is drawn.
            val wrong = ui.progress[word.word.lowercase()]?.wrongTotal ?: 0
            if (wrong > 0) tagLabel("错 $wrong", TwColors.backgroundColor, TwColors.backgroundColor.copy(alpha = 0.12f))
            Spacer(Modifier.width(6.dp))
            iconButton(Icons.Rounded.VolumeUp, "发音", onClick = onPlay)
            Spacer(Modifier.width(6.dp))
            // The favourite button changes both icon and tint. A filled, tinted star means
            // favourite; otherwise an outlined star is drawn with a null tint.
            iconButton(
                if (mark?.favorite == true) Icons.Rounded.Star else Icons.Rounded.StarBorder, "收藏",
                if (mark?.favorite == true) TwColors.borderColor else null, onFavorite,
            )
            Spacer(Modifier.width(6.dp))
            // The mastered icon never changes; only its tint shows the mark.
            iconButton(Icons.Rounded.CheckCircle, "掌握", if (mark?.mastered == true) TwColors.primaryColor else null, onMastered)
        }
        if (expanded) {
            // Sentence audio goes straight to the view model's player, while the word's own sound
            // goes through onPlay.
            wordDetails(word, true, true, false, { vm.audio.playSentence(it) }, showMeaning = true)
            // The draft is keyed on the spelling, so a later change to the saved note does not
            // overwrite typing; it resets only when the row shows another word. It lives inside
            // the expanded branch, so collapsing the row drops an unsaved draft.
            var note by remember(word.word) { mutableStateOf(mark?.note.orEmpty()) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(note, { note = it }, Modifier.weight(1f), label = { Text("笔记") })
                Spacer(Modifier.width(8.dp))
                // The save runs in the view model's scope, so it goes on after the row leaves the
                // screen. It saves the draft as it stands at the tap.
                pillButton("保存", { vm.viewModelScope.launch { TwSaveNoteJob(vm, word.word, note).run() } })
            }
        }
    }
}
