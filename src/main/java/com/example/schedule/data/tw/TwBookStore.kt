/*
 * Loads a word book's JSON from assets on the IO dispatcher and reports progress as Idle, Loading,
 * Ready or Failed through stateFlow. ensureLoaded runs one load at a time under a mutex and skips
 * the work when the same book id is already Ready. getWords only reads the current state, so it
 * returns words after ensureLoaded has finished.
 */
package com.example.schedule.data.tw

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 词库加载器：启动后台线程读 assets JSON，全程不阻塞 UI/动画线程。
 * 单例 + StateFlow 暴露加载进度。
 */
@Singleton
class TwBookStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Starts as Idle, and each ensureLoaded call that does work moves it to Loading and then to
     * Ready or Failed.
     */
    sealed interface State {
        data object Idle : State
        data object Loading : State
        /**
         * loadMs is measured from before the asset is opened to after parsing, e.g. t0 = 1000 and
         * a finish at 1250 gives 250.
         */
        data class Ready(
            val book: TwBook,
            val words: List<TwWord>,
            val loadMs: Long
        ) : State
        data class Failed(val message: String) : State
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val stateFlow = _state.asStateFlow()

    /**
     * A second concurrent call for the same book waits here, then finds Ready and returns without
     * reading the asset again.
     */
    private val mutex = Mutex()
    private val cache: Map<String, TwWord> = emptyMap()

    /** 幂等：相同 book 已就绪则不重复载入。 */
    suspend fun ensureLoaded(book: TwBook): Unit = withContext(Dispatchers.IO) {
        mutex.withLock {
            val cur = _state.value
            if (cur is State.Ready && cur.book.id == book.id) return@withContext
            // Loading replaces a Ready state for a different book, so getWords returns empty until
            // the new book is Ready.
            _state.value = State.Loading
            val t0 = System.currentTimeMillis()
            try {
                val text = context.assets.open(book.assetPath).bufferedReader().use { it.readText() }
                val words = TwJson.parseWords(text)
                // An empty parse is Failed rather than Ready with no words.
                if (words.isEmpty()) {
                    _state.value = State.Failed("词库解析为空")
                    return@withLock
                }
                val map = HashMap<String, TwWord>(words.size * 2)
                for (w in words) map.putIfAbsent(w.word.lowercase(), w)
                val ms = System.currentTimeMillis() - t0
                _state.value = State.Ready(book, words, ms)
                android.util.Log.i("TwBookStore", "loaded ${words.size} words in ${ms}ms")
            } catch (e: Exception) {
                android.util.Log.w("TwBookStore", "load failed: ${e.message}")
                // Falls back to a fixed message when the exception has none.
                _state.value = State.Failed(e.message ?: "词库读取失败")
            }
        }
    }

    /**
     * Reads a snapshot without suspending, so it returns an empty list while Idle, Loading or
     * Failed.
     */
    fun getWords(): List<TwWord> = when (val s = _state.value) {
        is State.Ready -> s.words
        else -> emptyList()
    }
}
