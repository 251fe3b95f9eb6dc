/*
 * Runs whole-article dictation practice. On creation it loads settings and the article, splits the
 * text into sentences tagged with their paragraph, and wraps them in a TwSentenceFlow. It restores
 * any saved cursor, publishes one UI state and speaks the current sentence. Typed characters go to
 * the flow, and handleEvent turns each returned event into state updates, position saves, or
 * one-time stat recording. A one-second ticker adds elapsed time only while the session is loaded,
 * unpaused and unfinished.
 */
package com.example.schedule.ui.anchor

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwArticleRepository
import com.example.schedule.data.tw.TwArticleStatEntity
import com.example.schedule.data.tw.TwAudio
import com.example.schedule.data.tw.TwSentenceEvent
import com.example.schedule.data.tw.TwSentenceFlow
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.util.Haptics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 按篇文章听写练习：把整篇切成句流，逐句朗读并拼写。 */
@HiltViewModel
class TwArticlePracticeViewModel @Inject constructor(
    val articleRepository: TwArticleRepository,
    val audio: TwAudio,
    val settings: TwSettings,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val bookId: String = savedStateHandle.get<String>("book") ?: "nce1"
    val articleId: String = savedStateHandle.get<String>("article") ?: ""

    /**
     * Stays null until init has finished loading; every entry point returns early while it is
     * null, so input sent before that is ignored.
     */
    internal var sentenceFlow: TwSentenceFlow? = null

    /** 每个拆分句对应的课文段落序号（第几段、共几段用） */
    private var sentenceIndexes: List<Int> = emptyList()
    /**
     * Paragraph count, shown as the denominator of the progress label.
     */
    private var sentenceTotal = 0

    internal val _uiState = MutableStateFlow(
        TwArticlePracticeUi(true, "", "", "", "", null, "", false, 0L, emptyList(), 0, emptyList(), 0, null, null)
    )
    val uiStateFlow: StateFlow<TwArticlePracticeUi> = _uiState.asStateFlow()

    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors lag by up to four
     * messages.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val events = _events.asSharedFlow()

    /** 未一次拼写成功的词（跨句累加，过关时一并写入生词本） */
    internal val completedIndices = LinkedHashSet<String>()

    internal var elapsedMillis = 0L
    private var tickJob: Job? = null

    init {
        SystemClock.elapsedRealtime()
        viewModelScope.launch {
            val s = settings.prefsFlow.first()
            val article = articleRepository.article(articleId)
            if (article == null) {
                _uiState.update { it.copy(loading = false, error = "文章不存在") }
                return@launch
            }
            val paragraphs = TwSentenceFlow.parseSentences(article.text, article.textCn)
            // Pairs each sentence with its paragraph index, e.g. paragraphs [[a,b],[c]] give
            // sentenceIndexes [0,0,1], units [a,b,c] and sentenceTotal 2.
            val units = paragraphs.flatMapIndexed { idx, list ->
                list.map { it to idx }
            }.let { pairs ->
                sentenceIndexes = pairs.map { it.second }
                sentenceTotal = paragraphs.size
                pairs.map { it.first }
            }
            // Checked before building the flow, so an article without sentences shows an error
            // instead of an empty session.
            if (units.isEmpty()) {
                _uiState.update { it.copy(loading = false, error = "文章没有可练的句子") }
                return@launch
            }
            val flow = TwSentenceFlow(units, s.ignoreCase)
            val saved = articleRepository.loadPosition(articleId)
            if (saved != null) {
                // The saved position holds the sentence index, the token index and the partial
                // input for that token.
                val (si, ti, typed) = saved
                // Any saved sentence index outside the current unit list is ignored, and the
                // session starts from the first sentence.
                if (si in units.indices) {
                    flow.sentenceIndex = si.coerceIn(0, flow.sentences.size)
                    if (!flow.isFinished) {
                        // The token index is clamped to the restored sentence's token count, and
                        // partial input is only put back when it points at a real token rather
                        // than the end position.
                        flow.tokenIndex = ti.coerceIn(0, flow.tokens[flow.sentenceIndex].size)
                        if (typed.isNotEmpty() && flow.tokenIndex < flow.tokens[flow.sentenceIndex].size) {
                            flow.typed[flow.sentenceIndex][flow.tokenIndex] = typed
                        }
                        flow.waitSpace = false
                        flow.advancePastSkipped()
                    }
                }
            }
            sentenceFlow = flow
            val allArticles = articleRepository.loadArticles(bookId)
            // The next article is the one whose ord is exactly one higher; it stays null for the
            // last article.
            val next = allArticles.firstOrNull { it.ord == article.ord + 1 }
            _uiState.update {
                it.copy(
                    loading = false,
                    bookId = bookId,
                    articleId = articleId,
                    title = article.title,
                    titleCn = article.titleCn,
                    sentence = flow.buildUi(),
                    sectionLabel = progressLabel(flow),
                    totalWords = flow.sentences.size,
                    history = articleRepository.dao.articleStatsOnce(articleId),
                    nextArticle = next,
                )
            }
            speakCurrent()
            SystemClock.elapsedRealtime()
            // Adds a fixed 1000 ms per tick rather than measuring wall time, so paused, finished
            // or loading periods are not counted; onCleared cancels it.
            tickJob = viewModelScope.launch {
                while (isActive) {
                    delay(1000)
                    if (!paused && !finished && !_uiState.value.loading) {
                        elapsedMillis += 1000
                        _uiState.update { st -> st.copy(spendMs = elapsedMillis) }
                    }
                }
            }
        }
    }

    fun resetInput() {
        val flow = sentenceFlow ?: return
        audio.playClick(true)
        flow.backspace()
        _uiState.update { it.copy(sentence = flow.buildUi(), sectionLabel = progressLabel(flow)) }
    }

    fun typeChar(c: Char) {
        val flow = sentenceFlow ?: return
        // Only letters, apostrophes and hyphens reach the flow; anything else is dropped before
        // the click sound plays.
        if (!c.isLetter() && c != '\'' && c != '-') return
        audio.playClick(true)
        handleEvent(flow.typeChar(c))
    }

    fun speakCurrent() {
        val flow = sentenceFlow ?: return
        val cur = flow.sentences.getOrNull(flow.sentenceIndex) ?: return
        audio.playSentence(cur.text)
    }

    /**
     * Example: with sentenceIndexes [0,0,1], sentence 2 yields "第 2/2 段"; an unknown index falls
     * back to paragraph 1.
     */
    fun progressLabel(flow: TwSentenceFlow): String {
        val rawIdx = sentenceIndexes.getOrNull(flow.sentenceIndex) ?: 0
        return "第 ${rawIdx + 1}/$sentenceTotal 段"
    }

    /**
     * A mistake vibrates and increments shake for the UI to animate. A finished sentence saves
     * progress and speaks the next one. Chapter completion records results once. Any other event
     * only redraws.
     */
    fun handleEvent(event: TwSentenceEvent) {
        val flow = sentenceFlow ?: return
        when (event) {
            TwSentenceEvent.Wrong -> {
                Haptics.tapMedium()
                _uiState.update { it.copy(sentence = flow.buildUi(), shake = it.shake + 1) }
            }
            TwSentenceEvent.SentenceDone -> {
                // Wrong words accumulate across sentences; the LinkedHashSet drops repeats and
                // keeps first-seen order.
                completedIndices.addAll(flow.getWrongWords())
                val r = sentenceFlow
                if (r != null) {
                    viewModelScope.launch {
                        runCatching {
                            // Saves the first token in state 1 as the partial input, or an empty
                            // string if there is none; runCatching swallows save failures.
                            val tok = r.buildUi().tokens.firstOrNull { t -> t.state == 1 }
                            articleRepository.savePosition(articleId, r.sentenceIndex, r.tokenIndex, tok?.input ?: "")
                        }
                    }
                }
                speakCurrent()
                _uiState.update { it.copy(sentence = flow.buildUi(), sectionLabel = progressLabel(flow), wrongWords = completedIndices.toList()) }
            }
            TwSentenceEvent.Done -> {
                completedIndices.addAll(flow.getWrongWords())
                // The finished flag stops a repeated ChapterDone from writing stats twice, and it
                // also stops the ticker.
                if (!finished) {
                    finished = true
                    sentenceFlow?.let { r ->
                        _uiState.update { it.copy(sentence = r.buildUi(), done = true, wrongWords = completedIndices.toList()) }
                        viewModelScope.launch {
                            runCatching {
                                // These steps run in order inside one runCatching: the stat
                                // insert, the wrong-word merge, the position clear and the history
                                // reload. If any step fails, the rest are skipped and the message
                                // is sent through events. Audio stops in either case.
                                articleRepository.dao.insertArticleStat(
                                    TwArticleStatEntity(
                                        bookId = bookId,
                                        articleId = articleId,
                                        title = _uiState.value.title,
                                        spendMs = elapsedMillis,
                                        startDate = System.currentTimeMillis(),
                                        total = r.sentences.size,
                                        wrong = completedIndices.size,
                                    )
                                )
                                // 过关：未一次拼写成功的词并入生词本
                                articleRepository.addWrongWords(completedIndices)
                                articleRepository.clearPosition(articleId)
                                _uiState.update { it.copy(history = articleRepository.dao.articleStatsOnce(articleId)) }
                            }.onFailure { e ->
                                _events.tryEmit("记录失败：${e.message ?: "未知错误"}")
                            }
                            audio.stopAll()
                        }
                    }
                }
            }
            else -> _uiState.update { it.copy(sentence = flow.buildUi(), sectionLabel = progressLabel(flow)) }
        }
    }

    /**
     * Set on chapter completion and cleared by restart.
     */
    internal var finished = false
    internal var paused = false

    /** A space ends a word that waits for one, or moves on past a finished sentence. */
    fun onSpace() {
        val flow = sentenceFlow ?: return
        handleEvent(flow.typeChar(' '))
    }

    /** Saves the current sentence, token and partial input, so the article resumes there. */
    fun persistPosition() {
        val flow = sentenceFlow ?: return
        if (finished) return
        val tok = flow.buildUi().tokens.firstOrNull { it.state == 1 }
        viewModelScope.launch {
            runCatching { articleRepository.savePosition(articleId, flow.sentenceIndex, flow.tokenIndex, tok?.input ?: "") }
        }
    }

    /**
     * Stops the ticker and any playing audio; viewModelScope cancels its own coroutines.
     */
    override fun onCleared() {
        tickJob?.cancel()
        audio.stopAll()
    }
}
