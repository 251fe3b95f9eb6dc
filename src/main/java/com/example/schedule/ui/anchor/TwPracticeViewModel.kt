/*
 * Runs one typing-practice session over the words of the selected book. The first init coroutine
 * loads preferences and words, then startSession builds a task (or restores a saved one) and wraps
 * it in a TwEngine. presentWord prepares the per-word TwTyping state. The key handlers
 * onTypedChar, onSpace and onBackspace change that state and lead into checkAnswer, which scores
 * the word, advances the engine, saves a snapshot and then calls presentWord or finish again.
 * Elapsed time is added to the engine in slices from lastTickMs to now, and no time is added while
 * the idle pause is on.
 */
package com.example.schedule.ui.anchor

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwAudio
import com.example.schedule.data.tw.TwBook
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwEngine
import com.example.schedule.data.tw.TwKeyEvent
import com.example.schedule.data.tw.TwMarkEntity
import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwQuiz
import com.example.schedule.data.tw.TwRepository
import com.example.schedule.data.tw.TwSentenceEvent
import com.example.schedule.data.tw.TwSentenceFlow
import com.example.schedule.data.tw.TwSentenceText
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.data.tw.TwSnapshot
import com.example.schedule.data.tw.TwStepType
import com.example.schedule.data.tw.TwTask
import com.example.schedule.data.tw.TwTyping
import com.example.schedule.data.tw.TwWord
import com.example.schedule.data.tw.lowercaseKey
import com.example.schedule.util.Haptics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.random.Random

/**
 * Hilt provides the dependencies. The saved state is read only once, for the "mode" argument.
 */
@HiltViewModel
class TwPracticeViewModel @Inject constructor(
    internal val repo: TwRepository,
    internal val bookStore: TwBookStore,
    internal val settings: TwSettings,
    internal val audio: TwAudio,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Stays null until startSession creates an engine, and every handler returns early while it is
     * null. An empty book or empty task therefore leaves the screen inert.
     */
    internal var engine: TwEngine? = null
    /**
     * Created once and then reused for every word. presentWord overwrites its fields each time, so
     * its constructor arguments matter only for the first word.
     */
    internal var typing: TwTyping? = null
    /**
     * When this is non-null, sentence practice is active, and all key handlers send their input
     * here before the word typing state sees it.
     */
    internal var sentenceFlow: TwSentenceFlow? = null
    /**
     * Holds the lowercase word whose sentence practice was just completed. The checkAnswer(true)
     * call that follows then skips sentence practice instead of starting it again for the same
     * word.
     */
    private var lastAnsweredWord: String? = null
    /**
     * Set once finish has launched repo.finishSession. It keeps that call from running twice and
     * stops saveSnapshot from writing after the session ends.
     */
    private var finished = false
    /**
     * Set when any key is typed during an Identify step. checkAnswer then scores the word as not
     * known, even after the answer is shown.
     */
    internal var identifyPicked = false
    /**
     * True during the idle auto-pause. While it is set, checkAnswer and finish add no elapsed
     * time.
     */
    private var paused = false
    /**
     * A delayed auto-advance after a correct word. It is cancelled before a new one is scheduled,
     * so a quick second completion cannot advance twice.
     */
    internal var autoNextJob: Job? = null
    internal var finishJob: Job? = null

    /**
     * The only writer of UI state. Every change goes through update with copy, so fields that are
     * not named keep their values.
     */
    internal val mutableState = MutableStateFlow(TwPracticeUi())
    val state: StateFlow<TwPracticeUi> = mutableState.asStateFlow()
    /**
     * Passes the audio's current-text flow straight through to the UI.
     */
    val audioStatus = audio.currentTextFlow

    // One-shot notices.
    internal val messages = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 4
    )
    val messageFlow: SharedFlow<String> = messages.asSharedFlow()

    /**
     * Defaults until init reads the stored preferences. startSession and the handlers read prefs
     * only after that.
     */
    internal var prefs: TwSettings.Prefs = TwSettings.Prefs()
    internal var book: TwBook = TwBooks.defaultBook
    internal var allWords: List<TwWord> = emptyList()
    /**
     * Maps lowercase word to word, for resolving the keys of a restored snapshot. When two words
     * share a lowercase form, associateBy keeps the last one.
     */
    internal var wordIndex: Map<String, TwWord> = emptyMap()
    /**
     * lastTickMs marks the start of the time slice not yet credited to the engine, and
     * lastActiveMs marks the last user input. Both use elapsedRealtime, so changes to the wall
     * clock do not affect them.
     */
    private var lastTickMs = SystemClock.elapsedRealtime()
    private var lastActiveMs = SystemClock.elapsedRealtime()

    /**
     * Holds -1 when no argument was passed, and init then falls back to prefs.mode.
     */
    private val initialMode: Int = savedStateHandle.get<Int>("mode") ?: -1

    init {
        // The order of these steps matters: preferences decide the book, and the book must be
        // loaded before its words are read.
        viewModelScope.launch {
            prefs = settings.prefsFlow.first()
            book = TwBooks.findBook(prefs.bookId)
            mutableState.update { it.copy(prefs = prefs) }
            bookStore.ensureLoaded(book)
            val words = bookStore.getWords()
            // An empty book leaves engine null and sets only the empty flag.
            if (words.isEmpty()) { mutableState.update { it.copy(loading = false, empty = true) }; return@launch }
            allWords = words
            wordIndex = words.associateBy { it.word.lowercase() }
            // This is a mode ordinal. startSession maps any value it cannot find to Smart.
            val startIndex = if (initialMode >= 0) initialMode else prefs.mode
            startSession(startIndex, true)
        }
        viewModelScope.launch {
            // Forwards audio notices into the message stream. emit suspends rather than dropping a
            // notice when the buffer is full.
            audio.eventFlow.collect { message -> messages.emit(message) }
        }
        // 3-min idle auto-pause.
        viewModelScope.launch {
            // The idle watchdog checks once a second. It does nothing before an engine exists,
            // while loading, after the session ends, or while already paused.
            while (isActive) {
                delay(1000)
                val eng = engine
                if (eng != null && !finished && !eng.finished && !paused && !mutableState.value.loading) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastActiveMs >= 3 * 60 * 1000L) {
                        // Credits time only up to the moment the idle limit was reached, not up to
                        // now. Example: lastTickMs 0 s, lastActiveMs 10 s, now 191 s gives 10 +
                        // 180 − 0 = 190 s added.
                        eng.addElapsed(lastActiveMs + 3 * 60 * 1000L - lastTickMs)
                        lastTickMs = now
                        // With paused set, the loop condition fails on later ticks until
                        // resumeTimer clears it.
                        paused = true
                        mutableState.update { s -> s.copy(idlePaused = true) }
                    }
                }
            }
        }
    }

    /**
     * Holds the per-word mark entities keyed by lowercase word. startSession reloads them, and
     * presentWord reads favorite, mastered and note from them.
     */
    internal var marks: Map<String, TwMarkEntity> = emptyMap()

    /**
     * Builds the word lists for a mode and starts the engine. A saved session with the same mode
     * and book takes priority over a freshly built task.
     */
    internal suspend fun startSession(modeOrdinal: Int, restore: Boolean) {
        // An ordinal outside TwMode.all falls back to Smart.
        val mode = TwMode.all.getOrNull(modeOrdinal) ?: TwMode.Smart
        val marksMap = repo.marksMap()
        marks = marksMap
        // Mastered words, in lowercase, are left out of the new words and the review words.
        val mastered = marksMap.values.filter { it.mastered }.mapTo(HashSet()) { it.word.lowercase() }
        val progress = repo.progressOnce().associateBy { it.word.lowercase() }
        val savedIdx = repo.lastIndex(book)

        // A snapshot is used only when restoring is requested and its mode and book both match the
        // current ones.
        val snap = if (restore) repo.loadSession()
            ?.takeIf { it.mode == mode.ordinal && it.bookId == book.id } else null
        // Snapshot keys are resolved through wordIndex, and words no longer in the book are
        // dropped. If all three lists end up empty, the fresh build is used instead.
        val resumed = snap?.let { s ->
            TwTask(
                mode,
                s.newNodeKeys.mapNotNull { wordIndex[it.lowercase()] },
                s.reviewNodeKeys.mapNotNull { wordIndex[it.lowercase()] },
                s.freeNodeKeys.mapNotNull { wordIndex[it.lowercase()] },
                s.advanceBy
            )
        }?.takeIf { it.newWords.isNotEmpty() || it.reviewWords.isNotEmpty() || it.freeWords.isNotEmpty() }

        val all = allWords
        val dailyNew = prefs.dailyNew
        val rnd = Random.Default

        // The fresh build is always computed, even when a resumed task will replace it.
        val built = if (all.isEmpty()) {
            TwTask(mode, emptyList(), emptyList())
        } else {
            // The saved cursor is clamped into the book. Example: cursor 500 in a 300-word book
            // starts at 299.
            val startIndex = savedIdx.coerceIn(0, max(0, all.size - 1))
            val newWords = ArrayList<TwWord>(dailyNew)
            var i = startIndex
            // Scans forward from the cursor and collects up to dailyNew words that are not
            // mastered. Example: dailyNew 10, cursor 40, with words 42 and 45 mastered, it takes
            // positions 40 to 51 minus those two.
            while (i < all.size && newWords.size < dailyNew) {
                val w = all[i]; if (!mastered.contains(w.word.lowercase())) newWords.add(w); i++
            }
            val learnedLower = HashSet<String>()
            for (w in newWords) learnedLower.add(w.lowercaseKey())
            val now = System.currentTimeMillis()
            val zone = ZoneId.systemDefault()
            // Gives local midnight at the end of today, so anything due at any time today counts.
            val endOfToday = Instant.ofEpochMilli(now)
                .atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
            // Keeps entries with a due date that is set and before tonight, excluding mastered
            // words and today's new words, oldest first. Each entry is matched to a book word
            // ignoring case, and entries with no match are dropped.
            val due = progress.values.asSequence()
                .filter { it.due > 0 && it.due < endOfToday }
                .filter { !mastered.contains(it.word.lowercase()) && !learnedLower.contains(it.word.lowercase()) }
                .sortedBy { it.due }
                .mapNotNull { entry -> all.firstOrNull { it.word.equals(entry.word, ignoreCase = true) } }
                .toList()
            // The review cap is dailyNew times reviewRatio, for example 10 × 2 = 20. A cap of 0
            // means every due word is taken.
            val reviewCap = (dailyNew * prefs.reviewRatio).coerceAtLeast(0)
            var reviewWords = due.take(if (reviewCap > 0) reviewCap else due.size).toMutableList()
            // Nothing due: optionally draw random review words from before the cursor.
            if (reviewWords.isEmpty() && prefs.autoAddRandomReview && reviewCap > 0 && startIndex > 0) {
                val poolBefore = all.subList(0, startIndex)
                    .filter { !mastered.contains(it.word.lowercase()) && !learnedLower.contains(it.word.lowercase()) }
                reviewWords = poolBefore.shuffled(rnd).take(reviewCap).toMutableList()
            }
            // Shuffle ignores the new and review lists. It draws from non-mastered words before
            // the cursor, or from the whole book (mastered words included) when that pool is
            // empty, and takes dailyNew words, or 20 when dailyNew is not positive.
            if (mode == TwMode.Shuffle) {
                val beforeCursor = all.subList(0, startIndex)
                    .filter { !mastered.contains(it.word.lowercase()) }
                val poolShuffle = if (beforeCursor.isNotEmpty()) beforeCursor else all
                val shuffled = poolShuffle.shuffled(rnd).take(if (dailyNew <= 0) 20 else dailyNew).toMutableList()
                TwTask(mode, emptyList(), shuffled)
            } else if (mode == TwMode.Free) {
                // Free takes the next dailyNew words from the cursor, mastered ones included, and
                // advances by however many it got.
                val freeWordsList = all.drop(startIndex).take(dailyNew)
                TwTask(mode, emptyList(), emptyList(), freeWordsList, freeWordsList.size)
            } else {
                TwTask(mode, newWords, reviewWords.shuffled(rnd))
            }
        }
        // A resumed snapshot always wins over the fresh build.
        val task = resumed ?: built

        val total = task.newWords.size + task.reviewWords.size + task.freeWords.size
        // With nothing to practise, any matching snapshot is cleared so that it is not restored
        // again.
        if (total == 0) {
            if (snap != null) repo.clearSession()
            mutableState.update { it.copy(mode = mode, label = mode.label, loading = false, empty = true) }
            return
        }

        val engineWords = if (mode == TwMode.Free && allWords.isNotEmpty()) {
            val cut = savedIdx.coerceIn(0, allWords.size)
            val tail = allWords.drop(cut)
            allWords.take(cut) + tail
        } else allWords
        // The engine resolves saved word keys through the word index. snap is null unless a
        // session is being restored.
        engine = TwEngine(task, engineWords, { wordIndex[it.lowercase()] }, snap)
        finished = false
        // Resets both timestamps so the time spent loading is not counted.
        lastActiveMs = SystemClock.elapsedRealtime(); lastTickMs = lastActiveMs
        paused = false
        mutableState.update {
            it.copy(
                loading = false, mode = mode, finished = false, summary = null, idlePaused = false,
                bookIndex = savedIdx
            )
        }
        presentWord()
    }

    /**
     * Shows the engine's current word, or ends the session when there is no word or the engine has
     * finished.
     */
    internal fun presentWord() {
        val eng = engine
        val w = eng?.currentWord()
        if (eng == null || w == null || eng.finished) { finish(); return }
        val step = eng.currentStep()
        // When there is no step, the type is FollowWrite. subPhase 1 forces Spell, and otherwise
        // the step's own type is used.
        val sType = when { step == null -> TwStepType.FollowWrite; eng.subPhase == 1 -> TwStepType.Spell; else -> step.type }
        // Spell, Listen and Dictation hide the word and check each letter.
        val strict = when (sType) {
            TwStepType.Spell, TwStepType.Listen, TwStepType.Dictation -> true
            TwStepType.FollowWrite, TwStepType.Identify -> false
        }
        typing = (typing ?: TwTyping(w.word, sType, strict, prefs.ignoreCase)).apply {
            word = w.word
            stepType = sType
            autoCheck = strict
            input = ""; wrongChar = ""; completed = false; correct = false; pending = false
        }
        // Any sentence practice from the previous word is dropped.
        sentenceFlow = null; lastAnsweredWord = null
        // Options are built only for Identify with showWordQuestion on. When there are no options,
        // the word itself becomes the only choice.
        val quiz = if (sType == TwStepType.Identify && prefs.showWordQuestion) {
            TwQuiz.options(w, allWords).ifEmpty { listOf(w) }
        } else emptyList()
        val target = marks[w.word.lowercase()]
        // Groups are numbered from 1, and the total rounds up. Example: batchStart 20 with batch
        // size 10 is group 3, and 25 step words make 3 groups.
        val tip = if (eng.currentBatchSize() > 0) {
            val group = eng.batchStart / eng.currentBatchSize() + 1
            val total = ((eng.stepWords.size + eng.currentBatchSize() - 1) / eng.currentBatchSize())
            "第 $group/$total 组 · 每组 ${eng.currentBatchSize()} 词"
        } else ""
        identifyPicked = false
        resumeTimer()
        val active = eng.activeWords
        // Recomputes the step type the same way. Translation is hidden for Listen and Identify, so
        // those steps do not give the answer away.
        mutableState.update { s ->
            val st = eng.currentStep()
            val sType2 = when { st == null -> TwStepType.FollowWrite; eng.subPhase == 1 -> TwStepType.Spell; else -> st.type }
            s.copy(
                label = eng.currentLabel(), type = sType, word = w, masked = strict,
                showTranslation = sType2 != TwStepType.Listen && sType2 != TwStepType.Identify,
                input = "", wrongChar = "", revealed = false, completed = false,
                stepDone = eng.progressIndex(), stepTotal = eng.stepWords.size, groupLabel = tip,
                hint = hintText(sType, false, null), favorite = target?.favorite ?: false, mastered = target?.mastered ?: false,
                quiz = quiz, chosen = -1, answerVisible = false, note = target?.note ?: "",
                prevWord = active.getOrNull(eng.wordIndex - 1),
                nextWord = active.getOrNull(eng.wordIndex + 1),
                sentence = null, batchMode = false,
                nodeIndex = eng.nodeIndex, stepIndex = eng.stepIndex, phase = eng.phase
            )
        }
        // Restarts the time slice so the next checkAnswer measures from the moment the word was
        // shown.
        lastTickMs = SystemClock.elapsedRealtime()
        if (sType == TwStepType.Listen || (prefs.wordSound && sType == TwStepType.FollowWrite)) { audio.playWord(w.word) }
        // Saves the position after each word is shown, so a restore resumes at this word.
        saveSnapshot()
    }

    /**
     * Every key counts as activity and lifts an idle pause, even in batch mode, where keys are
     * otherwise ignored.
     */
    fun onTypedChar(ch: Char) {
        resumeTimer()
        if (mutableState.value.batchMode) return
        val sf = sentenceFlow
        // During sentence practice every character goes to the sentence flow unfiltered.
        if (sf != null) { audio.playClick(prefs.keySound); val ev = sf.typeChar(ch); onSentenceEvent(ev); return }
        val t = typing ?: return
        // Only letters, apostrophes and hyphens reach the word.
        if (!ch.isLetter() && ch != '\'' && ch != '-') return
        audio.playClick(prefs.keySound)
        // In Identify, the first typed key reveals the answer and sets identifyPicked, which makes
        // the following space score the word wrong. Later keys only refresh the hint.
        if (t.stepType == TwStepType.Identify) {
            if (!t.completed) {
                t.evaluate(); identifyPicked = true
                mutableState.update { it.copy(answerVisible = true, shake = it.shake + 1) }
                audio.playWord(mutableState.value.word?.word ?: "")
            }
            refreshHint(); return
        }
        val event = when {
            t.correct -> TwKeyEvent.None
            t.stepType == TwStepType.Identify -> if (!t.completed) { t.completed = true; TwKeyEvent.Wrong } else TwKeyEvent.None
            // Dictation collects up to 48 characters with no per-letter check. The whole answer is
            // checked when space is pressed.
            t.stepType == TwStepType.Dictation -> when {
                t.pending -> TwKeyEvent.NeedBackspace
                t.input.length >= 48 -> TwKeyEvent.None
                else -> { t.input += ch; TwKeyEvent.Typed }
            }
            // After a wrong full word in free typing, every key is refused until backspace clears
            // pending.
            t.pending -> TwKeyEvent.NeedBackspace
            t.input.length >= t.word.length -> TwKeyEvent.None
            else -> {
                val expect = t.word[t.input.length]
                val ok = if (t.ignoreCase) ch.equals(expect, true) else ch == expect
                // Non-strict typing appends every character and judges the word once its length is
                // reached. Example: typing "cst" for "cat" sets pending and fires Wrong.
                if (!t.autoCheck && t.stepType != TwStepType.Dictation) {
                    // Free typing: the whole word is checked once it is complete.
                    t.input += ch
                    if (t.input.length >= t.word.length) {
                        if (t.isCorrect()) { t.correct = true; TwKeyEvent.Correct } else { t.pending = true; TwKeyEvent.Wrong }
                    } else TwKeyEvent.Typed
                } else if (!ok) {
                    t.wrongChar = ch.toString(); TwKeyEvent.Wrong
                } else {
                    t.input += ch
                    if (t.input.length >= t.word.length) { t.correct = true; TwKeyEvent.Correct } else TwKeyEvent.Typed
                }
            }
        }
        when (event) {
            // Each wrong key counts another hit for the word in the engine, so hit counts can
            // exceed one per word.
            TwKeyEvent.Wrong -> { engine?.let { eng -> eng.currentWord()?.let { eng.recordHit(it); eng.missedWords.add(it.lowercaseKey()); eng.learnedWords.add(it.lowercaseKey()) } }; Haptics.tapMedium(); mutableState.update { it.copy(shake = it.shake + 1) } }
            // After 220 ms the word is submitted as known. Any earlier pending submission is
            // cancelled first.
            TwKeyEvent.Correct -> if (prefs.autoNext) {
                autoNextJob?.cancel()
                autoNextJob = viewModelScope.launch { delay(220); checkAnswer(true) }
            }
            TwKeyEvent.NeedBackspace -> messages.tryEmit("先按退格键清除错误输入")
            else -> Unit
        }
        refreshHint()
    }

    /**
     * Space submits or continues. Its meaning depends on the step type and on how far the typing
     * has got.
     */
    fun onSpace() {
        resumeTimer()
        if (mutableState.value.batchMode) return
        val sf = sentenceFlow
        if (sf != null) { val ev = sf.typeChar(' '); onSentenceEvent(ev); return }
        val t = typing ?: return
        // Identify needs an answer first. After that, space scores the word as known only if no
        // key was typed.
        if (t.stepType == TwStepType.Identify) {
            if (!t.completed && !mutableState.value.answerVisible) messages.tryEmit("先选择或拼写，再按空格继续")
            else checkAnswer(identifyPicked.not())
            return
        }
        // The first space submits a non-empty answer and judges it. A second space advances only
        // if the answer was correct. A wrong answer has to be cleared with backspace.
        val ev = if (t.stepType == TwStepType.Dictation) {
            when {
                !t.completed -> { if (t.input.isEmpty()) TwKeyEvent.None else { t.completed = true; t.correct = t.isCorrect(); if (t.correct) TwKeyEvent.Correct else TwKeyEvent.Wrong } }
                t.correct -> TwKeyEvent.Complete
                else -> TwKeyEvent.NeedBackspace
            }
        } else {
            // Other types continue once the word is correct or completed, and otherwise just show
            // a reminder.
            if (t.correct || t.completed) TwKeyEvent.Complete else TwKeyEvent.None
        }
        when (ev) {
            TwKeyEvent.None -> messages.tryEmit("继续输入，完成后按空格")
            // Records the miss in the same way as a wrong key, and also shows a notice.
            TwKeyEvent.Wrong -> { engine?.let { eng -> eng.currentWord()?.let { eng.recordHit(it); eng.missedWords.add(it.lowercaseKey()); eng.learnedWords.add(it.lowercaseKey()) } }; Haptics.tapMedium(); mutableState.update { it.copy(shake = it.shake + 1) }; messages.tryEmit("拼写不正确，按退格键重新输入"); refreshHint() }
            TwKeyEvent.Correct -> refreshHint()
            TwKeyEvent.Complete -> { autoNextJob?.cancel(); checkAnswer(true) }
            TwKeyEvent.NeedBackspace -> messages.tryEmit("先按退格键重新输入")
            else -> Unit
        }
    }

    /**
     * Removes one character, or clears an error, and always clears pending.
     */
    fun onBackspace() {
        resumeTimer()
        if (mutableState.value.batchMode) return
        val sf = sentenceFlow
        // During sentence practice the sentence flow handles the deletion, and the sentence UI is
        // rebuilt.
        if (sf != null) { audio.playClick(prefs.keySound); sf.backspace(); mutableState.update { it.copy(sentence = sf.buildUi()) }; return }
        audio.playClick(prefs.keySound)
        // The labelled run lets an empty input skip the edit and still reach refreshHint.
        run t@{
            val t = typing ?: return@t
            t.pending = false
            when {
                // A submitted Dictation answer is cleared completely, so the word can be typed
                // again from the start.
                t.stepType == TwStepType.Dictation && t.completed -> { t.input = ""; t.completed = false; t.correct = false }
                // A shown wrong letter is cleared first, and the typed input is left as it is.
                t.wrongChar.isNotEmpty() -> t.wrongChar = ""
                t.input.isEmpty() -> return@t
                else -> { t.input = t.input.dropLast(1); if (t.input.length < t.word.length) { t.correct = false; t.completed = false } }
            }
        }
        refreshHint()
    }

    /**
     * Scores the current word, may start sentence practice instead of advancing, and otherwise
     * moves the engine on.
     */
    internal fun checkAnswer(known: Boolean) {
        val eng = engine ?: return
        val t = typing
        // With no typing state, the caller's flag decides. Identify also needs no key to have been
        // typed, Dictation needs a correct answer, and the other types need correct to be set.
        val ok = when {
            t == null -> known
            t.stepType == TwStepType.Identify -> known && !identifyPicked
            t.stepType == TwStepType.Dictation -> t.isCorrect() && !identifyPicked
            else -> t.correct && !t.completed
        }
        val w = mutableState.value.word
        // A correct FollowWrite or Spell word with example sentences starts sentence practice and
        // returns without advancing. The Completed event calls back here once lastAnsweredWord is
        // set.
        if (ok && sentenceFlow == null && prefs.practiceSentence && w != null) {
            val key = w.word.lowercase()
            if (lastAnsweredWord != key && (t?.stepType == TwStepType.FollowWrite || t?.stepType == TwStepType.Spell)) {
                val pairs = w.sentences
                if (pairs.isNotEmpty()) {
                    val sf = TwSentenceFlow(pairs.map { TwSentenceText(it.text, it.cn) }, prefs.ignoreCase)
                    sentenceFlow = sf
                    mutableState.update { it.copy(sentence = sf.buildUi()) }
                    if (prefs.autoPlayFirstSentence) sf.sentences.getOrNull(sf.sentenceIndex)?.let { audio.playSentence(it.text) }
                    return
                }
            }
        }
        // Adds the time since the last tick unless the session is idle-paused.
        val now = SystemClock.elapsedRealtime()
        if (!paused) eng.addElapsed(now - lastTickMs)
        lastTickMs = now
        val cw = eng.currentWord()
        if (cw != null) {
            // A known word is recorded once. A miss adds a hit and marks the word as both missed
            // and wrong.
            if (ok) eng.targetWords.add(cw.lowercaseKey())
            else { eng.recordHit(cw); eng.missedWords.add(cw.lowercaseKey()); eng.learnedWords.add(cw.lowercaseKey()) }
            eng.advance()
        }
        // The snapshot is saved before the next word is shown. saveSnapshot itself skips the write
        // if the engine has just finished.
        saveSnapshot()
        advanceOrFinish()
    }

    private fun onSentenceEvent(event: TwSentenceEvent) {
        val sf = sentenceFlow ?: return
        when (event) {
            TwSentenceEvent.Wrong -> { Haptics.tapMedium(); mutableState.update { it.copy(shake = it.shake + 1, sentence = sf.buildUi()) } }
            TwSentenceEvent.SentenceDone -> {
                if (prefs.autoPlayFirstSentence) sf.sentences.getOrNull(sf.sentenceIndex)?.let { audio.playSentence(it.text) }
                mutableState.update { it.copy(sentence = sf.buildUi()) }
            }
            // Clears sentence practice, remembers the word, and submits it again as known, which
            // now takes the normal advance path.
            TwSentenceEvent.Done -> { sentenceFlow = null; lastAnsweredWord = mutableState.value.word?.word?.lowercase(); mutableState.update { it.copy(sentence = null) }; checkAnswer(true) }
            else -> mutableState.update { it.copy(sentence = sf.buildUi()) }
        }
    }

    internal fun advanceOrFinish() {
        val eng = engine ?: return
        if (eng.finished) finish() else presentWord()
    }

    /**
     * Builds the summary each time it is called, but launches finishSession only the first time.
     */
    internal fun finish() {
        val eng = engine ?: return
        val now = SystemClock.elapsedRealtime()
        if (!paused) eng.addElapsed(now - lastTickMs)
        lastTickMs = now
        val task = eng.task
        val totalWords = task.newWords.size + task.reviewWords.size + task.freeWords.size
        val missed = eng.learnedWords.size
        mutableState.update {
            // Rounds to the nearest minute, with a minimum of 1. Example: 150 s gives (150000 +
            // 30000) / 60000 = 3.
            val minutes = max(1, ((eng.elapsedMillis + 30_000) / 60_000).toInt())
            // Accuracy counts distinct wrong words. Example: 20 words with 3 wrong gives 85.
            val accuracy = if (totalWords > 0) ((totalWords - missed) * 100 / totalWords).coerceIn(0, 100) else 100
            // The ten words with the most hits, highest first.
            val top = LinkedHashMap(eng.hitCounts).entries.sortedByDescending { e -> e.value }.take(10).map { (k, v) -> k to v }
            it.copy(
                loading = false,
                finished = true,
                summary = TwSummary(
                    mode = eng.mode, newCount = eng.countPendingTargets(), reviewCount = eng.countReviewTargets(),
                    wrongCount = missed, minutes = minutes, total = totalWords, accuracy = accuracy,
                    wrongTop = top
                )
            )
        }
        // Only the first call saves the result, so repeated calls cannot record the session twice.
        if (finished) return
        finished = true
        finishJob = viewModelScope.launch { repo.settle(eng, book, advance = true) }
    }

    /**
     * Adds the time up to now and saves the position when the screen pauses. While idle-paused,
     * no time is added.
     */
    fun onPause() {
        val eng = engine ?: return
        val now = SystemClock.elapsedRealtime()
        if (!paused) eng.addElapsed(now - lastTickMs)
        lastTickMs = now
        saveSnapshot()
        audio.stopAll()
    }

    /**
     * Builds the snapshot from the engine's current state and saves it in a new coroutine. Nothing
     * is saved after the session ends.
     */
    internal fun saveSnapshot() {
        val eng = engine ?: return
        if (finished || eng.finished) return
        val task = eng.task
        val snapshot = TwSnapshot(
            eng.mode.ordinal,
            task.newWords.map { it.word },
            task.reviewWords.map { it.word },
            eng.nodeIndex, eng.stepIndex, eng.phase, eng.batchStart, eng.subPhase, eng.wordIndex,
            eng.wordTexts.toList(),
            eng.missedWords.toList(),
            eng.pendingWords.map { it.word },
            eng.learnedWords.toList(),
            LinkedHashMap(eng.hitCounts),
            eng.targetWords.toList(),
            eng.elapsedMillis, eng.startTime,
            task.freeWords.map { it.word },
            task.advanceBy,
            book.id
        )
        viewModelScope.launch { repo.saveSession(snapshot) }
    }

    /**
     * Updates only the typing-related fields, leaving the word, quiz and sentence as they are.
     */
    internal fun refreshHint() {
        val t = typing ?: return
        val eng = engine ?: return
        val active = eng.activeWords
        mutableState.update { s ->
            val st = eng.currentStep()
            val type = when { st == null -> TwStepType.FollowWrite; eng.subPhase == 1 -> TwStepType.Spell; else -> st.type }
            s.copy(
                label = eng.currentLabel(), input = t.input, wrongChar = t.wrongChar,
                revealed = t.completed, completed = t.correct,
                stepDone = eng.progressIndex(), stepTotal = eng.stepWords.size,
                hint = hintText(type, t.correct, t),
                prevWord = active.getOrNull(eng.wordIndex - 1),
                nextWord = active.getOrNull(eng.wordIndex + 1),
                nodeIndex = eng.nodeIndex, stepIndex = eng.stepIndex, phase = eng.phase
            )
        }
    }

    // Any input counts as activity and lifts an idle pause.
    internal fun resumeTimer() {
        // Only the switch out of a pause resets lastTickMs, so the idle time is never added.
        val now = SystemClock.elapsedRealtime()
        lastActiveMs = now
        if (paused) {
            paused = false
            lastTickMs = now
            mutableState.update { it.copy(idlePaused = false) }
            messages.tryEmit("已恢复计时")
        }
    }

    /**
     * Sets the displayed seconds only. The engine's elapsed time is not touched.
     */
    fun setSeconds(seconds: Int) { mutableState.update { it.copy(elapsedSeconds = seconds) } }

    /**
     * Cancels a pending auto-advance and stops audio. viewModelScope cancels the other coroutines.
     */
    override fun onCleared() {
        autoNextJob?.cancel()
        audio.stopAll()
    }

    companion object {
        /**
         * extra means the typed word is correct. For Dictation, a submitted answer that is not
         * correct asks for backspace. Identify depends only on whether an answer is completed.
         */
        fun hintText(type: TwStepType, extra: Boolean, typ: TwTyping?): String = when (type) {
            TwStepType.FollowWrite -> if (!extra) "照着写，输入完成后按空格" else "按空格键继续"
            TwStepType.Spell -> if (!extra) "看释义回忆拼写，完成后按空格" else "按空格键继续"
            TwStepType.Listen -> if (!extra) "听发音，拼出这个单词" else "按空格键继续"
            TwStepType.Dictation -> if (typ?.completed != true) "看中文写英文，空格提交" else if (extra) "按空格键继续" else "按退格键重新输入"
            TwStepType.Identify -> if (typ?.completed != true) "选择答案，或直接拼写" else "按空格键继续"
        }
    }
}
