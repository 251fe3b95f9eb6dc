/*
 * The classic word-card page: header with the history entry, book and mode choice (random or plan,
 * with the daily count), word search, known/unknown counts with a random quiz over each list, the
 * answer heat map, the word card (download prompt, progress, card) with auto-read, and the audio
 * pack. Also holds the small pieces the card parts share: colours, click modifiers, the progress
 * bar, mark and mode buttons, hint lines and the sentence row.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.data.vocab.VocabExtra
import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.data.vocab.VocabSentence
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import java.time.LocalDate

/** Daily count choices of the plan mode. */
val DEFAULT_COUNT = listOf(10, 20, 30, 50)

/**
 * Collects the view model's flows as State objects and passes them into the item lambdas. Each
 * lambda reads .value when it composes, so only the parts that use a value recompose when it
 * changes.
 */
@Composable
fun VocabScreen(navController: NavController, viewModel: VocabViewModel = hiltViewModel()) {
    val ui = viewModel.uiState.collectAsState()
    val heat = viewModel.heatmap.collectAsState()
    val audioPack = viewModel.audioPackState.collectAsState()
    val play = viewModel.mutablePlayState.collectAsState()
    val hidden = viewModel.mutableFlagged.collectAsState()
    val dictation = viewModel.mutableLoading.collectAsState()
    val peek = viewModel.mutableRevealed.collectAsState()
    val book by viewModel.currentBook.collectAsState()
    val search = remember { mutableStateOf("") }
    val autoRead = remember { mutableStateOf(false) }
    // 0 means no quiz is open, 1 quizzes the known list and 2 the unknown list, matching the
    // stored record status.
    val quiz = remember { mutableStateOf(0) }
    // Restarts whenever the current word or the auto-read switch changes, and cancels the previous
    // run. Turning the switch off or moving the card stops any reading still in progress.
    LaunchedEffect(ui.value.current, autoRead.value) { VocabAutoPlayEffect(autoRead, ui, viewModel).run() }
    // Empty until the book's list is Ready, so search and quiz show nothing while the list loads
    // or fails.
    val words = (ui.value.load as? VocabLoadState.Ready)?.words.orEmpty()
    LazyColumn(
        Modifier.fillMaxSize().statusBarsPadding(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { VocabHeaderItem(navController, ui) }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // selectBook stores the choice, refreshes the audio pack state, loads the list if
                // it is on the device and draws a random card.
                VocabBook.ALL.forEach { b -> SelectableChip(b.title, b == book) { viewModel.selectBook(b) } }
            }
            Spacer(Modifier.height(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // Mode 0 is random and mode 1 is plan. The daily count chips appear only in plan
                // mode.
                SelectableChip("随机", ui.value.mode == 0) { viewModel.setMode(0) }
                SelectableChip("计划", ui.value.mode == 1) { viewModel.setMode(1) }
                if (ui.value.mode == 1) DEFAULT_COUNT.forEach { n ->
                    SelectableChip("$n/天", ui.value.dailyCount == n) { viewModel.setDailyCount(n) }
                }
            }
        }
        item { VocabSearchItem(search) }
        if (search.value.isNotBlank()) {
            // Trimmed and lowercased. For example, "Ab " becomes "ab", which matches "abandon" and
            // "about" by prefix. The same query is also searched for anywhere in the Chinese
            // gloss.
            val q = search.value.trim().lowercase()
            // Stops at the first 50 matches in book order.
            val found = words.filter { it.word.lowercase().startsWith(q) || it.cn.contains(q) }.take(50)
            item { if (found.isEmpty()) VocabNotFoundItem(search) else VocabResultsItem(found, navController, ui) }
        }
        item { VocabCountsItem(ui, navController)(this) }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // These buttons only set which list the dialog below draws from.
                GlassButton("抽查认识的词", { quiz.value = 1 }, Modifier.weight(1f))
                GlassButton("抽查不认识的词", { quiz.value = 2 }, Modifier.weight(1f))
            }
        }
        item { VocabHeatmapItem(heat)(this) }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("自动朗读", Modifier.weight(1f), fontSize = 14.sp)
                // Its value is one of the auto-read effect's keys, so toggling it restarts that
                // effect.
                Switch(autoRead.value, { autoRead.value = it })
            }
        }
        item { VocabListItemLambda(viewModel, ui, play, hidden, dictation, peek) }
        item { AudioPackItemLambda(audioPack, viewModel) }
    }
    if (quiz.value != 0) {
        // Records are keyed by the lowercased word, so the lookup lowercases too. For example,
        // with quiz 2 every word stored with status 2 is paired with false.
        val entries = words.filter { ui.value.records[it.word.lowercase()] == quiz.value }.map { it to (quiz.value == 1) }
        // Each answer is recorded without moving the card. Dismissing the dialog sets quiz back to
        // 0, which removes it.
        RandomQuizDialog(quiz.value, entries, { quiz.value = 0 }) { w, known -> viewModel.onRandomAnswer(w, known) }
    }
}

/** Opens the word's detail page. */
internal fun VocabWord.onWordClick(s: State<VocabUiState>, navController: NavController) {
    // Passes the current book id with the word. The detail screen reads both back from its saved
    // state to find the word again.
    navController.navigate(Screen.vocabDetailRoute(s.value.book, word))
}

/** The big card of the current word, with its marks and switches. */
@Composable
internal fun WordCard(
    ui: VocabUiState,
    play: PlayState?,
    hidden: Boolean,
    dictation: Boolean,
    peek: Boolean,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onClickPlay: (String) -> Unit,
    onToggleHide: () -> Unit,
    onToggleDictation: () -> Unit,
    onTogglePeek: () -> Unit,
    onSpeakLetter: (Char) -> Unit,
    onSpeakWord: (String) -> Unit,
    onMark: (Int) -> Unit,
) {
    // Draws nothing while there is no current word, for example before the list is Ready or when
    // it is empty.
    val word = ui.current ?: return
    // 0 unless the list is Ready; the progress below relies on this to avoid dividing by zero.
    val total = (ui.load as? VocabLoadState.Ready)?.words?.size ?: 0
    // Takes dictation's value only on first composition; later changes to dictation do not reset
    // it.
    val listen = remember { mutableStateOf(dictation) }
    GlassCard(Modifier.fillMaxWidth()) {
        // Progress is (pos + 1) / total, so card index 9 of 200 gives 0.05. The word is hidden
        // only while hide is on and peek is off. A null play state becomes an empty, idle one.
        WordCardLambda(
            onNext, onPrev, if (total > 0) (ui.pos + 1f) / total else 0f, ui, total, ui.extra(word.word),
            hidden && !peek, word, onTogglePeek, onSpeakWord, dictation, listen, false, null,
            play ?: PlayState("", 0f, false), onClickPlay, hidden, onToggleHide, onToggleDictation, onMark,
        )()
    }
}

/** A dictation box under the card: type the word you hear; each letter typed is spoken. */
@Composable
internal fun DictationPanel(word: VocabWord, onClose: () -> Unit) {
    // Keyed on the word, so moving to another card clears what was typed.
    var typed by remember(word.word) { mutableStateOf("") }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Leading and trailing spaces are trimmed as they are typed. The match ignores case, so
        // "APPLE" passes for "apple".
        OutlinedTextField(typed, { typed = it.trim() }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("听写") })
        val ok = typed.equals(word.word, ignoreCase = true)
        // The hint appears only once something has been typed.
        if (typed.isNotEmpty()) Text(if (ok) "✓ 正确" else "继续输入…", color = if (ok) correctColor else MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        Text("关闭听写", Modifier.plainClickable(onClose).padding(6.dp), color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
    }
}

/** The search field of the page. */
@Composable
fun NeuSearchField(query: String, onQueryChange: (String) -> Unit, modifier: Modifier = Modifier) {
    val focused = remember { mutableStateOf(false) }
    GlassCard(modifier.fillMaxWidth(), padding = 0.dp) {
        NeuSearchFieldSlot(query, onQueryChange, focused) {
            BasicTextField(query, onQueryChange, Modifier.fillMaxWidth(), singleLine = true)
        }
    }
}

/** The answer heat map of the last 16 weeks. */
@Composable
internal fun HeatmapCard(counts: Map<LocalDate, Int>?) {
    // Days are local dates from LocalDate.now(), the same calendar the history rows' epochDay
    // uses.
    val today = LocalDate.now()
    val map = counts.orEmpty()
    var streak = 0
    // Counting starts from yesterday when nothing has been answered today yet, so the streak is
    // not broken before the day's first answer.
    var d = if ((map[today] ?: 0) > 0) today else today.minusDays(1)
    // Walks back while each day has at least one answer. For example, with no answers today and
    // answers on the two days before, the streak is 2.
    while ((map[d] ?: 0) > 0) { streak++; d = d.minusDays(1) }
    GlassCard(Modifier.fillMaxWidth()) {
        // The grid starts 15 weeks back, moved to that week's Monday (dayOfWeek 1 to 7). If today
        // is a Wednesday, it starts 15 weeks and 2 days earlier, giving 16 columns. Dates become
        // epoch days, empty cells use onSurface at 8% alpha, and the last value is the total
        // number of answers.
        VocabHeatmapCardLambda(
            streak, map[today] ?: 0, today.minusWeeks(15).minusDays(today.dayOfWeek.value - 1L), today,
            map.mapKeys { it.key.toEpochDay() }, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f), accentColor,
            map.values.sum(),
        )()
    }
}

/** A count tile that opens its list. */
@Composable
internal fun StatusEntry(count: Int, color: Color, accent: Color, modifier: Modifier, label: String, onClick: Function0<*>) {
    // The whole tile is one tap target; its background is the given colour at 12% alpha.
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).background(color.copy(alpha = 0.12f)).clickable { onClick() }.padding(14.dp),
    ) {
        Text("$count", color = accent, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(label, color = color, fontSize = 13.sp)
    }
}

/**
 * A pill-shaped choice: the 999dp radius exceeds the chip's height. A selected chip is filled with
 * the accent and has white text.
 */
@Composable
fun SelectableChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        Modifier.clip(RoundedCornerShape(999.dp))
            .background(if (selected) accentColor else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface, fontSize = 12.5.sp,
    )
}

/** The card's reading progress. */
@Composable
fun LiquidProgressBar(progress: Float, modifier: Modifier = Modifier) {
    // Clamped so a position past the end or a negative value cannot overfill or underfill the bar.
    LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = modifier.height(6.dp).clip(RoundedCornerShape(3.dp)), color = Accent)
}

/** The pronunciation button; it shows progress while this word plays. */
@Composable
internal fun WordAudioButton(word: String, play: PlayState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only the word's own playback counts, not a sentence with the same text. stopPlayer and
    // speakTts clear the play state, so TTS speech shows as not playing.
    val playing = !play.sentence && play.text == word
    GlassButton(if (playing) "🔊 播放中…" else "🔈 发音", onClick, modifier)
}

/** A small on/off switch shown as an emoji button. */
@Composable
internal fun ModeToggle(emoji: String, on: Boolean, onClick: () -> Unit) {
    // An on toggle gets the accent at 20% alpha behind it; an off toggle has no background.
    Text(
        emoji,
        Modifier.clip(RoundedCornerShape(12.dp)).background(if (on) Accent.copy(alpha = 0.2f) else Color.Transparent)
            .clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        fontSize = 18.sp,
    )
}

@Composable
internal fun FrequencyBadge(count: Int) = HighFreqBadge(count)

@Composable
internal fun HintLine(emoji: String, text: String) = VocabChip(emoji, text)

/** A wide coloured button. */
@Composable
internal fun ActionButton(text: String, container: Color, content: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole box is clickable, and the text is centred in it.
    Box(
        modifier.clip(RoundedCornerShape(14.dp)).background(container).clickable(onClick = onClick).padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) { Text(text, color = content, fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
}

@Composable
internal fun VocabMarkButton(text: String, color: Color, accent: Color, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionButton(text, color, accent, onClick, modifier)

/** The confusable words under the card. */
@Composable
internal fun RelatedWordsSection(text: String, extra: VocabExtra) = ConfusablesSection(extra, text)

/** The card's example sentences, folded. */
@Composable
internal fun SentencesSection(word: VocabWord, hidden: Boolean, play: PlayState, onPlaySentence: (String) -> Unit, onReveal: () -> Unit) {
    // Starts expanded and keeps its state across recompositions of this call.
    val expanded = remember { mutableStateOf(true) }
    SentencesSectionContent(expanded, word, hidden, play, { onPlaySentence(it.english) }, onReveal)
}

/** One numbered example sentence; the translation shows unless [flipped] hides it. */
@Composable
fun SentenceRow(index: Int, sentence: VocabSentence, flipped: Boolean, active: Boolean, onPlayClick: () -> Unit, onFlipClick: () -> Unit) {
    // Two tap targets: a tap on the translation line goes to onFlipClick, and a tap anywhere else
    // in the sentence column goes to onPlayClick.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text("$index.", Modifier.width(22.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        Column(Modifier.weight(1f).plainClickable(onPlayClick)) {
            // The sentence that is playing is drawn in the accent colour.
            Text(sentence.english, color = if (active) Accent else MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, lineHeight = 20.sp)
            Text(
                if (flipped) "译文已隐藏 · 点击显示" else sentence.chinese,
                Modifier.plainClickable(onFlipClick),
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp,
            )
        }
    }
}

/** Clicks without a ripple. */
fun Modifier.plainClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)

fun Modifier.withClick(onClick: () -> Unit): Modifier = plainClickable(onClick)

/**
 * Accent and accentColor hold the same blue, so either may be used.
 */
val Accent = Color(0xFF4F7BF7)
val Ink2 = Color(0xFF6B7A99)
val accentColor = Color(0xFF4F7BF7)
val correctColor = Color(0xFF2E9E6A)
val warningColor = Color(0xFFE8A23C)
val wrongColor = Color(0xFFD9534F)
/**
 * Each container is its content colour at 14% alpha, used behind the mark buttons.
 */
val KnownContainer = Color(0xFF2E9E6A).copy(alpha = 0.14f)
val KnownContent = Color(0xFF2E9E6A)
val UnknownContainer = Color(0xFFD9534F).copy(alpha = 0.14f)
val UnknownContent = Color(0xFFD9534F)
/**
 * These four are the known and unknown colours under other names.
 */
val KnownColor = KnownContainer
val KnownAccent = KnownContent
val UnknownColor = UnknownContainer
val UnknownAccent = UnknownContent
/**
 * Light and deep greens and reds for learned and unknown words; the deep ones match the known and
 * unknown content colours.
 */
val VocabLearned = Color(0xFF46B884)
val VocabLearnedDeep = Color(0xFF2E9E6A)
val VocabUnknown = Color(0xFFEF7B6C)
val VocabUnknownDeep = Color(0xFFD9534F)
val VocabPaperDark = Color(0xFFFFFFFF)
