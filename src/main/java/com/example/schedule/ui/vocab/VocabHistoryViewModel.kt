/*
 * Builds the state for a vocabulary review screen and records the user's answers. An active book
 * id is chosen from an in-memory override, or from the settings preference when no override is
 * set. That id drives two sources: the stored answer records from the DAO and the book's word list
 * from the repository. The two are joined by lowercase word into entries, newest first. markWord
 * writes an updated record and a history row. Every flow runs in viewModelScope and stops
 * collecting upstream five seconds after its last subscriber leaves.
 */
package com.example.schedule.ui.vocab

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.VocabDao
import com.example.schedule.data.db.VocabHistoryEntity
import com.example.schedule.data.db.VocabRecordEntity
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.data.vocab.VocabRepository
import com.example.schedule.data.vocab.VocabWord
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@HiltViewModel
class VocabHistoryViewModel @Inject constructor(
    private val vocabDao: VocabDao,
    private val vocabRepo: VocabRepository,
    settingsRepo: SettingsRepository
) : ViewModel() {
    val history: StateFlow<List<VocabHistoryEntity>> = vocabDao.historyFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Null means no override, so the settings value applies.
     */
    internal val bookOverride = MutableStateFlow<Int?>(null)
    private val settingsBookId: StateFlow<Int> = settingsRepo.preferencesFlow
        .map { it.vocabBook }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * For example, an override of null with setting 3 yields 3, and an override of 1 yields 1
     * whatever the setting is.
     */
    val activeBookId: StateFlow<Int> = combine(bookOverride, settingsBookId) { override, setting ->
        override ?: setting
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * flatMapLatest cancels the previous book's records query when the book changes, so records
     * from two books never mix.
     */
    val records: StateFlow<List<VocabRecordEntity>> = activeBookId
        .flatMapLatest { vocabDao.recordsFlow(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The word list loads off the main thread and is keyed by lowercase word, so the join in
     * entries ignores case.
     */
    private val words: StateFlow<Map<String, VocabWord>> = activeBookId
        .map { bookId ->
            withContext(Dispatchers.IO) {
                vocabRepo.peekWords(VocabBook.fromId(bookId))
                    .associateBy { it.word.lowercase() }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    /**
     * Records whose word is not in the current book's list are dropped.
     */
    val entries: StateFlow<List<Pair<VocabWord, VocabRecordEntity>>> =
        combine(records, words) { recordsList, wordsMap ->
            recordsList.asSequence()
                .mapNotNull { record -> wordsMap[record.word.lowercase()]?.let { it to record } }
                .sortedByDescending { it.second.lastSeenAt }
                .toList()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Starts as true, so the screen does not report an empty book before the first load finishes.
     */
    val hasWords: StateFlow<Boolean> = words
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    private val markMutex = Mutex()

    fun markWord(bookId: Int, word: VocabWord, answer: Int) {
        viewModelScope.launch { markMutex.withLock {
            // The match is exact and case-sensitive, against the stored records for the given
            // book. Counts start at zero when nothing matches. For example, knownCount 2
            // with answer 1 becomes 3, and unknownCount is left unchanged.
            val existing = vocabDao.recordsFlow(bookId).first().find { it.word == word.word }
            // answer 1 counts as known, answer 2 as unknown
            vocabDao.upsertRecord(
                VocabRecordEntity(
                    book = bookId,
                    word = word.word,
                    status = answer,
                    knownCount = if (answer == 1) (existing?.knownCount ?: 0) + 1 else existing?.knownCount ?: 0,
                    unknownCount = if (answer == 2) (existing?.unknownCount ?: 0) + 1 else existing?.unknownCount ?: 0,
                    lastSeenAt = System.currentTimeMillis()
                )
            )
            // Each answer adds one history row, stamped with the local epoch day and the time in
            // milliseconds.
            vocabDao.insertHistory(
                VocabHistoryEntity(
                    epochDay = LocalDate.now().toEpochDay(),
                    book = bookId,
                    word = word.word,
                    status = answer,
                    createdAt = System.currentTimeMillis()
                )
            )
        } }
    }

    /** Shows another book's lists instead of the one chosen in settings; null follows the settings. */
    fun setActiveBookId(id: Int?) {
        bookOverride.value = id
    }

    /** A quiz answer: known counts as 1, unknown as 2, for the book shown. */
    fun onRandomAnswer(word: VocabWord, known: Boolean) = markWord(activeBookId.value, word, if (known) 1 else 2)
}
