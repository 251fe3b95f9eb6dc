/*
 * Downloads a VocabBook's word-list JSON and audio-pack zip into the app's files directory, parses
 * the word list into VocabWord objects, and publishes progress through two independent StateFlows.
 * Every network read goes through downloadFile, which streams to a ".part" file and renames it
 * when done; downloadWithRetry wraps it with three attempts, and fetchAudioCache uses it for
 * single audio clips. download and ensureLoaded share one mutex, so the word-list state never sees
 * two parses interleave; the audio calls do not take it. Cached audio is reused only when its
 * header passes isAudioFile, otherwise it is deleted and the next source is tried.
 */
package com.example.schedule.data.vocab

import android.content.Context
import android.util.Log
import com.example.schedule.data.remote.ApiConfig
import com.example.schedule.data.remote.StandIn
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray

/**
 * 词库仓库（下载 / 缓存 / 解析单词表与音频包）。
 *
 * 对外状态：
 *   - loadState    : 词表加载状态（NotDownloaded / Loading / Ready / Failed）
 *   - audioPackState: 音频包下载状态（与词表独立）
 *
 * 主要操作：
 *   1) download(book)            → 下载词表 JSON 并解析
 *   2) downloadAudioPack(book)   → 下载音频包 zip 并解压为独立 .mp3 文件
 *   3) ensureLoaded(book)        → 词表本地存在时直接解析恢复
 */
@Singleton
class VocabRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    // 超时设置：15 秒 / 60 秒
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(Duration.ofSeconds(15).toMillis(), TimeUnit.MILLISECONDS)
        .readTimeout(Duration.ofSeconds(60).toMillis(), TimeUnit.MILLISECONDS)
        .addInterceptor(StandIn)
        .build()

    /**
     * Written only inside the mutex, by download and ensureLoaded; peekWords never touches it.
     */
    private val _loadState = MutableStateFlow<VocabLoadState>(VocabLoadState.NotDownloaded)
    val loadState: StateFlow<VocabLoadState> = _loadState.asStateFlow()

    /**
     * Written by downloadAudioPack and refreshAudioPackState, and independent of the word-list
     * state.
     */
    private val _audioPackState = MutableStateFlow<AudioPackState>(AudioPackState.NotDownloaded)
    val audioPackState: StateFlow<AudioPackState> = _audioPackState.asStateFlow()

    private val mutex = Mutex()

    // ============================================================
    //  目录
    // ============================================================

    private fun getVocabDir(): File {
        // mkdirs runs on every call so callers can write at once; it changes nothing when the
        // directory already exists.
        val dir = File(context.filesDir, "vocab")
        dir.mkdirs()
        return dir
    }

    private fun getAudioDir(book: VocabBook): File {
        // A book named "CET4" maps to vocab/audio/cet4; extracted pack files and per-word
        // fallbacks share this folder.
        val dir = File(getVocabDir(), "audio/${book.name.lowercase()}")
        dir.mkdirs()
        return dir
    }

    // ============================================================
    //  下载
    // ============================================================

    /** 下载词表 JSON 到 .tmp，成功后替换正式文件并解析，更新加载状态。 */
    suspend fun download(book: VocabBook) = withContext(Dispatchers.IO) {
        mutex.withLock {
            try {
                // The download lands in ".tmp" first, so a failed transfer leaves any existing
                // word list untouched.
                val target = File(getVocabDir(), book.fileName)
                val tmp = File(target.absolutePath + ".tmp")
                // No fraction is reported for the word list, and Loading is set only after the
                // transfer, so the previous state stays visible while bytes arrive.
                downloadWithRetry(tmp, book.wordListUrl, book.displayName) { }
                if (!tmp.renameTo(target)) {
                    tmp.copyTo(target); tmp.delete()
                }
                _loadState.value = VocabLoadState.Loading
                val parsed = parseWordList(target)
                // A parse failure also yields an empty list, so a malformed file ends as Failed
                // with this message rather than Ready with no words; download does not run
                // isValidWordList.
                if (parsed.isEmpty()) error("解析结果为空")
                _loadState.value = VocabLoadState.Ready(book, parsed)
            } catch (e: Exception) {
                Log.w("VocabRepo", "download ${book.displayName} failed: ${e.message}")
                _loadState.value = VocabLoadState.Failed(e.message ?: "下载失败")
            }
        }
    }

    /** 下载音频包 zip 并解压到 audio/<书名小写>/ 目录。 */
    suspend fun downloadAudioPack(book: VocabBook) = withContext(Dispatchers.IO) {
        try {
            // Setting Downloading before any network work also makes refreshAudioPackState leave
            // the state alone while this runs.
            _audioPackState.value = AudioPackState.Downloading(0f)
            val audioDir = getAudioDir(book)
            val tmp = File(audioDir, "pack.zip.tmp")
            // Each chunk publishes a fraction from 0 to 1, or 0 when the server sends no length.
            downloadWithRetry(tmp, book.audioPackUrl, "${book.displayName}语音包") { p ->
                _audioPackState.value = AudioPackState.Downloading(p)
            }
            var count = 0
            ZipInputStream(tmp.inputStream().buffered()).use { zis ->
                var entry = zis.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        // Only the last path segment is kept, so "words/a/apple.mp3" becomes
                        // apple.mp3; entries with the same base name overwrite each other and the
                        // last one wins.
                        val name = entry.name.substringAfterLast('/').trim()
                        if (name.isNotBlank() && name.endsWith(".mp3", ignoreCase = true)) {
                            // copyTo reads only the current entry's bytes, and nextEntry then
                            // moves to the next one.
                            File(audioDir, name).outputStream().use { zis.copyTo(it, 8192) }
                            count++
                        }
                    }
                    entry = zis.nextEntry
                }
            }
            tmp.delete()
            if (count == 0) error("语音包内容为空")
            // The marker is written last and only when at least one mp3 was extracted;
            // refreshAudioPackState treats its existence as Ready. It holds the file count.
            File(audioDir, ".pack_ready").writeText(count.toString())
            _audioPackState.value = AudioPackState.Ready
            Log.i("VocabRepo", "audio pack ${book.displayName} ready: $count files")
        } catch (e: Exception) {
            Log.w("VocabRepo", "audio pack ${book.displayName} failed: ${e.message}")
            _audioPackState.value = AudioPackState.Failed(e.message ?: "下载失败")
        }
    }

    /**
     * 带重试的通用下载器：最多 3 次（指数退避 1s/2s），任一成功返回；
     * 全部失败抛出最后一次异常。
     */
    private suspend fun downloadWithRetry(
        target: File,
        url: String,
        label: String,
        onProgress: (Float) -> Unit,
    ) {
        withContext(Dispatchers.IO) {
            var lastErr: Exception? = null
            val maxAttempts = 3
            // Waits are 1000 shl 0 = 1000 ms after attempt 1 and 1000 shl 1 = 2000 ms after
            // attempt 2; the third failure falls straight through to the throw.
            for (attempt in 1..maxAttempts) {
                try {
                    downloadFile(target, url, onProgress)
                    // Returning from withContext leaves both the loop and the function on the
                    // first success.
                    return@withContext
                } catch (e: Exception) {
                    lastErr = e
                    Log.w("VocabRepo", "download $label attempt $attempt failed: ${e.message}")
                    if (attempt < maxAttempts) {
                        delay(1000L shl (attempt - 1))
                    }
                }
            }
            // Every failed attempt sets lastErr, so the exception from the third attempt is what
            // callers see.
            throw lastErr ?: java.io.IOException("下载失败：重试 $maxAttempts 次均未成功")
        }
    }

    /**
     * The target file appears only after the whole body has been written to "<target>.part" and
     * passed the length check.
     */
    private fun downloadFile(target: File, url: String, onProgress: (Float) -> Unit) {
        target.parentFile?.mkdirs()
        val req = Request.Builder()
            .url(url)
            .header("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36")
            .build()
        client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) error("HTTP ${resp.code}")
            val body = resp.body
            // An unknown length is -1, which makes progress report 0 and skips the completeness
            // check.
            val total = body?.contentLength() ?: -1L
            val src = body?.source()?.inputStream() ?: error("empty body")
            val part = File(target.absolutePath + ".part")
            var downloaded = 0L
            part.outputStream().use { out ->
                val buf = ByteArray(16_384)
                while (true) {
                    val n = src.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    downloaded += n
                    // With a length of 1,000,000 and 250,000 bytes read, this reports 0.25.
                    onProgress(if (total > 0) downloaded.toFloat() / total else 0f)
                }
            }
            // With a length of 1,000,000, anything under 980,000 bytes fails, while 980,000 to
            // 1,000,000 is accepted.
            if (total > 0 && downloaded < total * 0.98f) {
                error("download incomplete $downloaded/$total")
            }
            if (!part.renameTo(target)) { part.copyTo(target); part.delete() }
        }
    }

    // ============================================================
    //  恢复
    // ============================================================

    suspend fun ensureLoaded(book: VocabBook) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val current = _loadState.value
            // Repeat calls for the book already loaded return at once; a different book replaces
            // the state.
            if (current is VocabLoadState.Ready && current.book == book) return@withLock
            val file = File(getVocabDir(), book.fileName)
            // A missing file resets to NotDownloaded even if another book was Ready.
            if (!file.exists()) {
                _loadState.value = VocabLoadState.NotDownloaded
                return@withLock
            }
            _loadState.value = VocabLoadState.Loading
            val parsed = parseWordList(file)
            // An empty or unparseable file is deleted, so the next call reports NotDownloaded and
            // the caller can download again.
            if (parsed.isEmpty()) {
                file.delete()
                _loadState.value = VocabLoadState.NotDownloaded
                return@withLock
            }
            // A file that parses but fails the type/sentence sampling is also deleted rather than
            // exposed as Ready.
            if (!isValidWordList(parsed)) {
                Log.w("VocabRepo", "${book.displayName} vocab data quality check failed, deleting stale file")
                file.delete()
                _loadState.value = VocabLoadState.NotDownloaded
                return@withLock
            }
            _loadState.value = VocabLoadState.Ready(book, parsed)
        }
    }

    // ============================================================
    //  在线音频兜底
    // ============================================================

    /** 获取例句音频：先查本地缓存，再依次尝试 TTS 接口与有道 type=2 / type=1。 */
    suspend fun ensureSentenceAudio(sentence: String): File? {
        val audioDir = File(getVocabDir(), "audio")
        val sentDir = File(audioDir, "sent").apply { mkdirs() }
        // The MD5 of the sentence's UTF-8 bytes, as 32 hex characters, names the cache file, so
        // any sentence maps to a short fixed-length name and repeats share one file.
        val hash = java.security.MessageDigest.getInstance("MD5")
            .digest(sentence.toByteArray()).joinToString("") { "%02x".format(it) }
        val cacheFile = File(sentDir, "s_$hash.mp3")
        // A cache file is reused only if it is non-empty and has an MP3/WAV header; otherwise it
        // is removed so the fetch starts clean.
        if (cacheFile.exists() && cacheFile.length() > 0 && isAudioFile(cacheFile)) return cacheFile
        cacheFile.delete()

        val apiUrl = "${ApiConfig.API_BASE}/tts?text=${android.net.Uri.encode(sentence)}"
        // Each source writes into the same cacheFile, and a response without an audio header is
        // deleted before the next source is tried.
        var r = fetchAudioCache(cacheFile, apiUrl)
        if (r != null && isAudioFile(r)) return r
        r?.delete()

        // The two dictionary voice requests differ only in the type value passed to
        // buildYoudaoUrl: 2 first, then 1.
        r = fetchAudioCache(cacheFile, buildYoudaoUrl(2, sentence))
        if (r != null && isAudioFile(r)) return r
        r?.delete()

        r = fetchAudioCache(cacheFile, buildYoudaoUrl(1, sentence))
        if (r != null && isAudioFile(r)) return r
        r?.delete()

        // Fetch errors are absorbed by fetchAudioCache, so total failure shows up as null, not as
        // an exception.
        return null
    }

    suspend fun ensureWordAudio(book: VocabBook, word: String): File? {
        val dir = getAudioDir(book)
        // "Ice/Cream?" becomes "ice_cream_"; different words such as "a/b" and "a:b" map to the
        // same file.
        val safeName = word.trim().lowercase()
            .replace(Regex("""[\\/:*?"<>|]"""), "_")
        val cacheFile = File(dir, "$safeName.mp3")

        // The cache folder is the audio-pack folder, so a pack file whose name matches the
        // sanitized word is served without a network call.
        if (cacheFile.exists() && cacheFile.length() > 0 && isAudioFile(cacheFile)) return cacheFile
        cacheFile.delete()

        var r = fetchAudioCache(cacheFile, buildYoudaoUrl(2, word))
        if (r != null && isAudioFile(r)) return r
        r?.delete()

        r = fetchAudioCache(cacheFile, buildYoudaoUrl(1, word))
        if (r != null && isAudioFile(r)) return r
        r?.delete()

        return null
    }

    private fun buildYoudaoUrl(type: Int, text: String): String =
        "https://dict.youdao.com/dictvoice?audio=${android.net.Uri.encode(text)}&type=$type"

    /**
     * 校验文件头是否为真实音频（MP3/WAV）。
     */
    private fun isAudioFile(file: File): Boolean {
        return try {
            // Twelve bytes are needed for the WAV check, so shorter files are rejected outright.
            if (!file.exists() || file.length() < 12) return false
            java.io.RandomAccessFile(file, "r").use { raf ->
                val header = ByteArray(12)
                raf.readFully(header)
                val b = IntArray(12) { header[it].toInt() and 0xFF }
                // This accepts an ID3 tag or an MPEG frame sync: 0xFF followed by a byte with its
                // top three bits set, e.g. FF FB, since FB and E0 gives E0.
                val isMp3 = (b[0] == 'I'.code && b[1] == 'D'.code && b[2] == '3'.code) ||
                        (b[0] == 0xFF && (b[1] and 0xE0) == 0xE0)
                // "RIFF" in bytes 0–3 and "WAVE" in bytes 8–11 are checked; the size field in
                // bytes 4–7 is ignored.
                val isWav = b[0] == 'R'.code && b[1] == 'I'.code && b[2] == 'F'.code &&
                        b[3] == 'F'.code && b[8] == 'W'.code && b[9] == 'A'.code &&
                        b[10] == 'V'.code && b[11] == 'E'.code
                isMp3 || isWav
            }
        } catch (_: Throwable) {
            // Any read error counts as non-audio, which makes callers delete the file.
            false
        }
    }

    /**
     * 校验词汇数据质量：前 10 个单词中至少一半有 type 字段、一半有例句，
     * 避免旧数据被误判为可用。
     */
    private fun isValidWordList(words: List<VocabWord>): Boolean {
        if (words.isEmpty()) return false
        val sample = words.take(minOf(10, words.size))
        val withType = sample.count { !it.type.isBlank() }
        val withSent = sample.count { it.sentences.isNotEmpty() }
        // Integer halving: 10 words need at least 5 of each, 3 words need 1, and a single word
        // needs 0, so it always passes.
        return withType >= sample.size / 2 && withSent >= sample.size / 2
    }

    private suspend fun fetchAudioCache(cacheFile: File, url: String): File? =
        withContext(Dispatchers.IO) {
            runCatching {
                // downloadFile itself writes "<name>.dl.part" and renames it to ".dl", which is
                // renamed to cacheFile here; there is one attempt and no retry.
                val tmp = File(cacheFile.absolutePath + ".dl")
                downloadFile(tmp, url) { }
                if (tmp.length() == 0L) error("empty audio")
                if (!tmp.renameTo(cacheFile)) { tmp.copyTo(cacheFile); tmp.delete() }
                cacheFile
            }.getOrElse {
                // Any failure removes cacheFile and yields null, so callers can move on to the
                // next source.
                cacheFile.delete()
                null
            }
        }

    // ============================================================
    //  状态刷新
    // ============================================================

    /** 根据本地 .pack_ready 标记重算音频包状态；下载进行中则不处理。 */
    fun refreshAudioPackState(book: VocabBook) {
        val current = _audioPackState.value
        // Returning here keeps an in-progress Downloading fraction from being replaced.
        if (current is AudioPackState.Downloading) return
        // 删除旧版本遗留的词表文件
        val legacyV1Dir = File(getVocabDir(), book.fileName.removeSuffix("_v2.json") + ".json")
        if (legacyV1Dir.exists()) legacyV1Dir.delete()
        // Ready depends only on whether the marker exists, not on the count it holds.
        _audioPackState.value = if (File(getAudioDir(book), ".pack_ready").exists()) {
            AudioPackState.Ready
        } else {
            AudioPackState.NotDownloaded
        }
    }

    /** 读取本地词表，不改变加载状态。 */
    suspend fun peekWords(book: VocabBook): List<VocabWord> = withContext(Dispatchers.IO) {
        // Runs without the mutex and without the quality check; a missing or malformed file gives
        // an empty list.
        val file = File(getVocabDir(), book.fileName)
        if (!file.exists()) emptyList() else parseWordList(file)
    }

    // ============================================================
    //  解析
    // ============================================================

    private fun parseWordList(file: File): List<VocabWord> = try {
        val arr = JSONArray(file.readText(Charsets.UTF_8))
        buildList(arr.length()) {
            for (i in 0 until arr.length()) {
                // Entries that are not objects, or whose "w" is blank, are skipped instead of
                // failing the whole list.
                val obj = arr.optJSONObject(i) ?: continue
                val w = obj.optString("w").takeIf { it.isNotBlank() } ?: continue
                val sentences = buildList {
                    // A word without an "s" array gets an empty sentence list; the return exits
                    // only the inner builder.
                    val sArr = obj.optJSONArray("s") ?: return@buildList
                    for (j in 0 until sArr.length()) {
                        val s = sArr.optJSONObject(j) ?: continue
                        // Sentences with a blank "e" are dropped, while a missing "c" becomes an
                        // empty string.
                        val e = s.optString("e").takeIf { it.isNotBlank() } ?: continue
                        add(VocabSentence(english = e, chinese = s.optString("c")))
                    }
                }
                // JSON keys map as w→word, uk, us, t→type, f→cn and s→sentences, with each
                // sentence's e→english and c→chinese.
                add(VocabWord(
                    word = w,
                    uk = obj.optString("uk"),
                    us = obj.optString("us"),
                    type = obj.optString("t"),
                    cn = obj.optString("f"),
                    sentences = sentences,
                ))
            }
        }
    } catch (_: Throwable) {
        // Malformed JSON or any other error yields an empty list, which download and ensureLoaded
        // treat as failure.
        emptyList()
    }
}
