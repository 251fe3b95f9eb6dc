/*
 * The classic word cards: the chosen book's word list and audio pack (downloaded through
 * VocabRepository), the current card in plan mode (the book in order, dailyCount words a day) or
 * random mode, known/unknown marks kept per book in vocab_record with one vocab_history row per
 * answer, a heat map of answers per day, the card's hide/dictation/peek switches and playback of
 * words and sentences (the downloaded or fetched audio, else the system TTS).
 */
package com.example.schedule.ui.vocab

import android.app.Application
import android.media.MediaPlayer
import android.speech.tts.TextToSpeech
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.VocabDao
import com.example.schedule.data.db.VocabHistoryEntity
import com.example.schedule.data.db.VocabRecordEntity
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.vocab.AudioPackState
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.data.vocab.VocabExtras
import com.example.schedule.data.vocab.VocabLoadState
import com.example.schedule.data.vocab.VocabRepository
import com.example.schedule.data.vocab.VocabWord
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class VocabViewModel @Inject constructor(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: VocabRepository,
    private val dao: VocabDao,
    private val settings: SettingsRepository,
    private val extras: VocabExtras,
) : ViewModel() {

    val currentBook = MutableStateFlow(VocabBook.CET4)
    val loadState: StateFlow<VocabLoadState> = repo.loadState
    val audioPackState: StateFlow<AudioPackState> = repo.audioPackState

    /** The card switches: hide the word, dictation panel, peek at a hidden card. */
    val mutableFlagged = MutableStateFlow(false)
    val mutableLoading = MutableStateFlow(false)
    val mutableRevealed = MutableStateFlow(false)
    val mutablePlayState = MutableStateFlow<PlayState?>(null)

    /** The position of the random mode's card; plan mode uses the stored vocabPos instead. */
    private val randomPos = MutableStateFlow(0)
    private val randomTrail = ArrayDeque<Int>()

    private val records: StateFlow<List<VocabRecordEntity>> = currentBook
        .flatMapLatest { dao.recordsFlow(it.id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val uiState: StateFlow<VocabUiState> = combine(
        settings.preferencesFlow, loadState, records, randomPos,
    ) { s, load, recs, rnd ->
        val words = (load as? VocabLoadState.Ready)?.words.orEmpty()
        val pos = if (s.vocabMode == 1) s.vocabPos else rnd
        VocabUiState(
            book = currentBook.value.id,
            mode = s.vocabMode,
            dailyCount = s.vocabDailyCount,
            pos = if (words.isEmpty()) 0 else pos.coerceIn(0, words.size - 1),
            load = load,
            current = words.getOrNull(if (words.isEmpty()) 0 else pos.coerceIn(0, words.size - 1)),
            records = recs.associate { it.word.lowercase() to it.status },
            knownTotal = recs.count { it.status == 1 },
            unknownTotal = recs.count { it.status == 2 },
            extra = extras::lookup,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, VocabUiState(0, 0, 20, 0, VocabLoadState.Loading, null, emptyMap(), 0, 0))

    /** Answers per day, for the heat map; null until the history is read. */
    val heatmap: StateFlow<Map<LocalDate, Int>?> = dao.historyFlow()
        .map { rows -> rows.groupingBy { LocalDate.ofEpochDay(it.epochDay) }.eachCount() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    internal var mediaPlayer: MediaPlayer? = null
    internal var playJob: Job? = null
    internal var tts: TextToSpeech? = null
    internal var useSystemTts = false
    internal var serverTtsFailed = false
    internal var pendingTtsText: String? = null

    init {
        viewModelScope.launch {
            val book = VocabBook.fromIndex(settings.preferencesFlow.first().vocabBook)
            currentBook.value = book
            repo.refreshAudioPackState(book)
            repo.ensureLoaded(book)
            pickRandom()
        }
    }

    /** Switches to [book], stores the choice and loads its word list if it is on the device. */
    fun selectBook(book: VocabBook) {
        currentBook.value = book
        viewModelScope.launch {
            settings.setVocabBook(book.id)
            repo.refreshAudioPackState(book)
            repo.ensureLoaded(book)
            pickRandom()
        }
    }

    fun downloadBook(bookIndex: Int) {
        viewModelScope.launch { repo.download(VocabBook.fromIndex(bookIndex)); pickRandom() }
    }

    fun retryLoadBook() = downloadBook(currentBook.value.id)

    fun downloadAudioPack() {
        viewModelScope.launch { repo.downloadAudioPack(currentBook.value) }
    }

    /** 0 random, 1 plan. */
    fun setMode(mode: Int) { viewModelScope.launch { settings.setVocabMode(mode) } }

    fun setDailyCount(count: Int) { viewModelScope.launch { settings.setVocabDailyCount(count) } }

    /** Marks the current card: 1 known, 2 unknown; then moves on. */
    fun markWord(answer: Int) {
        val word = uiState.value.current ?: return
        viewModelScope.launch { record(word, answer); next() }
    }

    /** A quiz answer for [word], kept like a card mark but without moving the card. */
    fun onRandomAnswer(word: VocabWord, known: Boolean) {
        viewModelScope.launch { record(word, if (known) 1 else 2) }
    }

    private val recordMutex = Mutex()

    // Reads the stored record, not the records snapshot, under a lock: two quick marks of one word
    // would otherwise both start from the same old counts.
    private suspend fun record(word: VocabWord, answer: Int) = recordMutex.withLock {
        val book = currentBook.value.id
        val old = dao.recordsFlow(book).first().firstOrNull { it.word.equals(word.word, ignoreCase = true) }
        val now = System.currentTimeMillis()
        dao.upsertRecord(
            VocabRecordEntity(
                book, word.word, answer,
                (old?.knownCount ?: 0) + if (answer == 1) 1 else 0,
                (old?.unknownCount ?: 0) + if (answer == 2) 1 else 0,
                now,
            ),
        )
        dao.insertHistory(VocabHistoryEntity(epochDay = LocalDate.now().toEpochDay(), book = book, word = word.word, status = answer, createdAt = now))
    }

    fun next() = step(1)

    fun prev() = step(-1)

    private fun step(delta: Int) {
        mutableRevealed.value = false
        val ui = uiState.value
        val size = (ui.load as? VocabLoadState.Ready)?.words?.size ?: return
        if (ui.mode == 1) {
            viewModelScope.launch { settings.setVocabPos((ui.pos + delta).coerceIn(0, size - 1)) }
        } else if (delta < 0) {
            randomTrail.removeLastOrNull()?.let { randomPos.value = it }
        } else {
            randomTrail.addLast(randomPos.value)
            pickRandom()
        }
    }

    /** Random mode draws among the words not yet known, or among all when every word is known. */
    private fun pickRandom() {
        val words = (loadState.value as? VocabLoadState.Ready)?.words ?: return
        val marks = uiState.value.records
        val open = words.indices.filter { marks[words[it].word.lowercase()] != 1 }.ifEmpty { words.indices.toList() }
        randomPos.value = open[Random.nextInt(open.size)]
    }

    fun toggleHide() = ToggleFlagAction(this)()
    fun toggleDictation() = ToggleLoadingAction(this)()
    fun togglePeek() = ToggleRevealAction(this)()

    fun playWord(word: String) = play(word, false)
    fun playSentence(text: String) = play(text, true)
    fun onClickPlay(text: String) = playSentence(text)
    fun speakWord(word: String) = playWord(word)
    fun speakLetter(letter: Char) = speakTts(letter.toString(), true)

    /** Plays the book's (or fetched) audio for [text]; without a file the system TTS speaks it. */
    private fun play(text: String, sentence: Boolean) {
        if (text.isBlank()) return
        stopPlayer()
        playJob?.cancel()
        mutablePlayState.value = PlayState(text, 0f, sentence)
        playJob = viewModelScope.launch {
            val file: File? = runCatching {
                if (sentence) repo.ensureSentenceAudio(text) else repo.ensureWordAudio(currentBook.value, text)
            }.getOrNull()
            if (!isActive) return@launch
            if (file == null) { speakTts(text, true); return@launch }
            runCatching {
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(file.absolutePath)
                    setOnCompletionListener { if (mediaPlayer == it) stopPlayer() }
                    setOnErrorListener { _, what, extra -> showToast("播放出错（$what/$extra），该词音频可能损坏，将自动重新获取"); file.delete(); stopPlayer(); true }
                    setOnPreparedListener { it.start() }
                    prepareAsync()
                }
            }.onFailure { speakTts(text, true) }
        }
    }

    private fun stopPlayer() {
        runCatching { mediaPlayer?.release() }
        mediaPlayer = null
        mutablePlayState.value = null
    }

    /** Speaks through the system engine, starting it on first use; a text asked for meanwhile waits. */
    internal fun speakTts(text: String, flush: Boolean) {
        mutablePlayState.value = null
        val engine = tts
        if (engine == null) {
            pendingTtsText = text
            tts = TextToSpeech(app) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    useSystemTts = tts?.setLanguage(Locale.US).let { it == null || it >= TextToSpeech.LANG_AVAILABLE }
                } else serverTtsFailed = true
                val pending = pendingTtsText
                pendingTtsText = null
                if (pending != null && useSystemTts) speakTts(pending, true)
                else if (!useSystemTts) showToast("发音不可用：请检查网络或系统语音引擎")
            }
            return
        }
        if (!useSystemTts) { pendingTtsText = text; return }
        engine.speak(text, if (flush) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, "vocab")
    }

    internal fun showToast(message: String) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
    }

    /** The detail page's word: the book and word of the vocabDetail route. */
    suspend fun detailWord(): VocabWord? {
        val book = VocabBook.fromId(savedStateHandle.get<String>("vocab_book")?.toIntOrNull() ?: savedStateHandle.get<Int>("vocab_book") ?: 0)
        val word = savedStateHandle.get<String>("vocab_word") ?: return null
        return repo.peekWords(book).firstOrNull { it.word.equals(word, ignoreCase = true) }
    }

    override fun onCleared() {
        stopPlayer()
        tts?.shutdown()
    }
}
