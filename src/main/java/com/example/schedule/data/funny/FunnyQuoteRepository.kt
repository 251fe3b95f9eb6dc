/*
 * Supplies one quote per source per day and publishes the latest one through a StateFlow. refresh
 * first turns RANDOM into a concrete source. A normal call then serves the day's cached or local
 * quote. A forced call fetches over HTTP and parses the response, falling back to a local quote. A
 * mutex serializes calls, so the cache map, the throttle timestamp and the flow are only ever
 * changed by one refresh at a time.
 */
package com.example.schedule.data.funny

import android.util.Log
import com.example.schedule.data.remote.StandIn
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 接口解析 + 内置兜底句库；每个来源每天缓存一句，强制刷新时跳过缓存重拉。
 */
class FunnyQuoteRepository {

    /**
     * Short timeouts bound how long a forced refresh waits before it falls back to a local quote.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(4, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .addInterceptor(StandIn)
        .build()

    private val mutex = Mutex()
    /**
     * Keyed by source ordinal; each value pairs the epoch day the quote was stored with the quote,
     * so an entry is reused only on that same day.
     */
    private val cache = mutableMapOf<Int, Pair<Long, FunnyQuote>>()
    private val mutableQuote = MutableStateFlow(localQuote(FunnySource.LOCAL, 0, false))
    val quote: StateFlow<FunnyQuote> = mutableQuote

    /**
     * Millis of the last forced refresh that produced a quote, remote or local; zero lets the
     * first forced call through.
     */
    private var lastRefreshTime = 0L

    suspend fun refresh(source: FunnySource, forceRefresh: Boolean): FunnyQuote = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Using the epoch day as the cache date makes entries expire at local midnight.
            val day = LocalDate.now().toEpochDay()
            val now = System.currentTimeMillis()
            val actual = when (source) {
                FunnySource.RANDOM -> {
                    val pool = FunnySource.randomSources
                    // Day-seeded pick that stays the same all day: with four sources and day 100,
                    // (3100 + 17) % 4 = 1 selects pool[1].
                    pool[((day * 31 + 17) % pool.size).toInt().coerceAtLeast(0)]
                }
                else -> source
            }
            // Without force the network is never touched: a same-day cache hit wins, otherwise a
            // local quote is stored for today and published.
            if (!forceRefresh) {
                cache[actual.ordinal]?.let { (cachedDay, quote) ->
                    if (cachedDay == day) return@withLock quote
                }
                return@withLock localQuote(actual, day, false).also {
                    cache[actual.ordinal] = day to it
                    mutableQuote.value = it
                }
            }
            // 4 秒内重复强制刷新直接返回当前句
            if (now - lastRefreshTime < 4000) return@withLock mutableQuote.value

            // Sources with a blank URL skip the fetch and go straight to the local fallback.
            val fresh = if (actual.url.isNotBlank()) {
                runCatching {
                    val request = Request.Builder()
                        .url(actual.url)
                        .header("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36")
                        .build()
                    // use closes the response on every path; a non-2xx status, a missing body or a
                    // body parseQuote cannot read all throw, and runCatching turns that into a
                    // logged failure and null.
                    client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) error("HTTP ${response.code}")
                        val body = response.body?.string() ?: error("empty body")
                        parseQuote(actual, body) ?: error("unrecognized body")
                    }
                }.onSuccess {
                    lastRefreshTime = now
                    cache[actual.ordinal] = day to it
                    mutableQuote.value = it
                }.onFailure {
                    Log.w("FunnyQuoteRepo", "fetch ${actual.label} failed: ${it.message}")
                }.getOrNull()
            } else null

            // A failed or skipped fetch still counts as a refresh, so the 4-second throttle also
            // applies after falling back.
            fresh ?: localQuote(actual, day, true).also {
                lastRefreshTime = now
                cache[actual.ordinal] = day to it
                mutableQuote.value = it
            }
        }
    }

    /**
     * Reads a hitokoto reply ({"hitokoto", "from", "from_who"}) into a quote of [source]; null when
     * the body holds no sentence.
     */
    private fun parseQuote(source: FunnySource, body: String): FunnyQuote? {
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return null
        val text = json.optString("hitokoto").trim()
        if (text.isEmpty()) return null
        val fromWho = json.optString("from_who").takeIf { it.isNotBlank() && it != "null" }
        return FunnyQuote(text, source.label, source.symbol, json.optString("from"), fromWho)
    }

    /**
     * A quote from the built-in library: the day picks it, so it stays the same all day; a forced
     * refresh picks by the clock instead.
     */
    private fun localQuote(source: FunnySource, day: Long, forced: Boolean): FunnyQuote {
        val seed = if (forced) day + System.currentTimeMillis() / 1000 else day
        val index = Math.floorMod(seed, LOCAL_QUOTES.size.toLong()).toInt()
        val (text, from, who) = LOCAL_QUOTES[index]
        return FunnyQuote(text, source.label, source.symbol, from, who)
    }

    private companion object {
        /** 内置兜底句库：正文、出处、作者。 */
        val LOCAL_QUOTES = listOf(
            Triple("学而不思则罔，思而不学则殆。", "论语", "孔子"),
            Triple("路漫漫其修远兮，吾将上下而求索。", "离骚", "屈原"),
            Triple("不积跬步，无以至千里。", "劝学", "荀子"),
            Triple("少壮不努力，老大徒伤悲。", "长歌行", null),
            Triple("纸上得来终觉浅，绝知此事要躬行。", "冬夜读书示子聿", "陆游"),
            Triple("博学之，审问之，慎思之，明辨之，笃行之。", "中庸", null),
            Triple("业精于勤，荒于嬉；行成于思，毁于随。", "进学解", "韩愈"),
            Triple("千里之行，始于足下。", "道德经", "老子"),
        )
    }
}
