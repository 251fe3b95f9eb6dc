/*
 * Builds the UI state for a word-study hub, a word list and a statistics screen from the loaded
 * book, stored progress, marks, day records and settings. At start it reads the settings once,
 * asks the book store to load the chosen book and restores the saved cursor into indexFlow. The
 * hub joins that cursor with book state and settings through metaFlow, then with the repository
 * flows. Each exposed StateFlow stays active while collected and for five seconds after, starting
 * from a loading placeholder. The refresh and reset methods write only indexFlow and errorFlow, so
 * the book is not reloaded.
 */
package com.example.schedule.ui.anchor

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwAudio
import com.example.schedule.data.tw.TwBook
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwDayEntity
import com.example.schedule.data.tw.TwRepository
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.data.tw.TwTime
import com.example.schedule.ui.tw.TwRefreshJob
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TwViewModel @Inject constructor(
    internal val repository: TwRepository,
    internal val bookStore: TwBookStore,
    internal val settings: TwSettings,
    internal val audio: TwAudio,
) : ViewModel() {

    /**
     * Cursor into the book's word list where new words resume; it stays 0 until the saved index is
     * loaded.
     */
    internal val indexFlow = MutableStateFlow(0)
    private val errorFlow = MutableStateFlow<String?>(null)

    /**
     * The three inputs are joined first so the hub's combine below takes five flows, which fits
     * the typed overloads of kotlinx combine.
     */
    private val metaFlow = combine(bookStore.stateFlow, indexFlow, settings.prefsFlow) { state, index, prefs ->
        Meta(state, index, prefs)
    }

    val prefsState = settings.prefsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TwSettings.Prefs())

    init {
        // 启动时加载书籍与当前游标
        viewModelScope.launch {
            // first() reads the settings once, so later changes to the chosen book do not rerun
            // this startup load.
            val prefs = settings.prefsFlow.first()
            bookStore.ensureLoaded(TwBooks.findBook(prefs.bookId))
            indexFlow.value = repository.lastIndex(TwBooks.findBook(prefs.bookId))
        }
    }

    val hubState: StateFlow<TwHubUi> = combine(
        metaFlow,
        repository.progressFlow,
        repository.marksFlow,
        repository.daysFlow,
    ) { meta, progress, marks, days ->
        val state = meta.state
        val ready = state as? TwBookStore.State.Ready
        val words = ready?.words ?: emptyList()
        val book = ready?.book ?: TwBooks.findBook(meta.prefs.bookId)
        // Every word key is lowercased with Locale.ROOT, so the book, progress and marks match
        // regardless of case and device locale.
        val wordSet = words.map { it.word.lowercase(Locale.ROOT) }.toHashSet()
        val progressMap = progress.associateBy { it.word.lowercase(Locale.ROOT) }
        val marksMap = marks.associateBy { it.word.lowercase(Locale.ROOT) }
        val masteredSet = marksMap.values.filter { it.mastered }.mapTo(HashSet()) { it.word.lowercase(Locale.ROOT) }
        // Keeps only progress rows for words in the current book, so rows from other books do not
        // count as learned here.
        val mineProgress = progressMap.values.filter { it.word.lowercase(Locale.ROOT) in wordSet }
        val epochDay = TwTime.epochMillisToEpochDay(System.currentTimeMillis())
        // With no record for today, a zero-filled day is used, so today's counters show 0.
        val today = days.firstOrNull { it.epochDay == epochDay } ?: TwDayEntity(epochDay, 0, 0, 0, 0L, 0)
        // This gives local midnight at the start of tomorrow, so anything due at any time today is
        // counted.
        val todayEnd = java.time.Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(java.time.ZoneId.systemDefault())
            .toLocalDate()
            .plusDays(1)
            .atStartOfDay(java.time.ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        // A word counts as due only if it has been reviewed at least once, is due by the end of
        // today and is not mastered.
        val dueCount = mineProgress.count { it.reps > 0 && it.due <= todayEnd && it.word.lowercase(Locale.ROOT) !in masteredSet }
        val remainingNew = run {
            var count = 0
            if (words.isNotEmpty()) {
                // The cursor is clamped to 0..size; when it equals size the loop does not run and
                // the count is 0.
                val cursor = meta.lastIndex.coerceIn(0, words.size)
                // This counts unmastered words from the cursor onward, capped at dailyNew; for
                // example, with cursor 100, 110 words, 2 of them mastered and dailyNew 20, the
                // result is 8.
                for (i in cursor until words.size) {
                    if (count >= meta.prefs.dailyNew) break
                    if (words[i].word.lowercase(Locale.ROOT) !in masteredSet) {
                        count += 1
                    }
                }
            }
            count
        }
        // Mastered and favorite counts run over the current book's words, unlike statsState, which
        // counts all marks.
        TwHubUi(
            loading = state is TwBookStore.State.Loading || state is TwBookStore.State.Idle,
            book = book,
            total = words.size,
            learned = mineProgress.size,
            mastered = wordSet.count { marksMap[it]?.mastered == true },
            favorite = wordSet.count { marksMap[it]?.favorite == true },
            due = dueCount,
            newAvailable = remainingNew,
            dailyNew = meta.prefs.dailyNew,
            reviewRatio = meta.prefs.reviewRatio,
            todayNew = today.newCount,
            todayReview = today.reviewCount,
            todayWrong = today.wrongCount,
            todayMinutes = (today.spendMs / 60_000L).toInt(),
            todaySpendMs = today.spendMs,
            streak = repository.countStreak(days),
            mode = meta.prefs.mode,
            prefs = meta.prefs,
            loadMs = ready?.loadMs ?: 0L,
            error = errorFlow.value ?: (state as? TwBookStore.State.Failed)?.message,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TwHubUi(
        loading = true,
        book = TwBooks.defaultBook,
        total = 0,
        learned = 0,
        mastered = 0,
        favorite = 0,
        due = 0,
        newAvailable = 0,
        dailyNew = 20,
        reviewRatio = 3,
        todayNew = 0,
        todayReview = 0,
        todayWrong = 0,
        todayMinutes = 0,
        todaySpendMs = 0L,
        streak = 0,
        mode = 0,
        prefs = TwSettings.Prefs(),
        loadMs = 0L,
        error = null
    ))

    /**
     * The list screen gets progress and marks keyed by lowercased word, the same keys the hub
     * uses.
     */
    val listState: StateFlow<TwListUi> = combine(bookStore.stateFlow, repository.progressFlow, repository.marksFlow) { state, progress, marks ->
        val ready = state as? TwBookStore.State.Ready
        TwListUi(
            loading = state is TwBookStore.State.Loading || state is TwBookStore.State.Idle,
            words = ready?.words ?: emptyList(),
            progress = progress.associateBy { it.word.lowercase(Locale.ROOT) },
            marks = marks.associateBy { it.word.lowercase(Locale.ROOT) },
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TwListUi(true, emptyList(), emptyMap(), emptyMap()))

    /**
     * Totals cover every stored row, not only the current book, and loading is false once the
     * first value arrives.
     */
    val statsState: StateFlow<TwStatsUi> = combine(repository.daysFlow, repository.progressFlow, repository.marksFlow) { days, progress, marks ->
        TwStatsUi(
            loading = false,
            days = days,
            learned = progress.size,
            wrong = progress.sumOf { it.wrongTotal },
            totalMs = days.sumOf { it.spendMs },
            sessions = days.sumOf { it.sessions },
            mastered = marks.count { it.mastered },
            favorite = marks.count { it.favorite },
            streak = repository.countStreak(days),
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TwStatsUi(true, emptyList(), 0, 0, 0L, 0, 0, 0, 0))

    /**
     * Suspends in the caller's scope; it rereads the settings, restores the cursor for the chosen
     * book and copies any book-load failure message into errorFlow.
     */
    suspend fun refreshMeta() {
        val prefs = settings.prefsFlow.first()
        val book = TwBooks.findBook(prefs.bookId)
        indexFlow.value = repository.lastIndex(book)
        errorFlow.value = (bookStore.stateFlow.value as? TwBookStore.State.Failed)?.message
    }

    /** Reloads the chosen book and rereads the cursor, which a practice session may have moved. */
    fun refresh() {
        viewModelScope.launch { TwRefreshJob(this@TwViewModel).run() }
    }

    /**
     * The cursor is set to 0 only after the repository reset finishes, so the hub never shows an
     * old cursor against cleared data.
     */
    fun resetAll() {
        viewModelScope.launch {
            repository.resetAll()
            indexFlow.value = 0
        }
    }

    /**
     * Saves 0 as the last index of the book the settings name and then moves the local cursor
     * back to the first word.
     */
    fun resetIndex() {
        viewModelScope.launch {
            repository.saveLastIndex(TwBooks.findBook(settings.prefsFlow.first().bookId), 0)
            indexFlow.value = 0
        }
    }

    /**
     * Stores [book] as the chosen book, loads it and restores its own saved cursor, so each book
     * resumes where it was left.
     */
    fun selectBook(book: TwBook) {
        viewModelScope.launch {
            settings.put { this[stringPreferencesKey("tw_book")] = book.id }
            bookStore.ensureLoaded(book)
            indexFlow.value = repository.lastIndex(book)
        }
    }

    /**
     * Groups the book state, cursor and settings into one value for the hub's combine.
     */
    internal data class Meta(
        val state: TwBookStore.State,
        val lastIndex: Int,
        val prefs: TwSettings.Prefs,
    )
}
