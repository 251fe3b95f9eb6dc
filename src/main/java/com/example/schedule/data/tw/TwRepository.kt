package com.example.schedule.data.tw

import androidx.room.withTransaction
import com.example.schedule.data.db.AppDatabase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * 数据仓库：负责持久化视图的读取/写入，以及会话与进度的收尾结算。
 *
 * 收尾结算 [settle] 是关键：把本次会话里每个待测词的答错次数映射为一档
 * FSRS 评分（0→Easy、≤3→Good、≤6→Hard、>6→Again）写入进度，
 * 同时累加当天的统计数据，并按需推进词库学习指针。
 */
@Singleton
class TwRepository @Inject constructor(
    private val dao: TwDao,
    private val database: AppDatabase,
    private val bookStore: TwBookStore,
    settings: TwSettings,
) {

    val progressFlow: Flow<List<TwProgressEntity>> = dao.progressFlow()
    val marksFlow: Flow<List<TwMarkEntity>> = dao.marksFlow()
    val daysFlow: Flow<List<TwDayEntity>> = dao.daysFlow()
    val sessionFlow: Flow<TwSessionEntity?> = dao.sessionFlow()

    /**
     * Keys are lowercased, so marks whose words differ only by case collapse into one entry, and
     * the last one returned by the query wins.
     */
    suspend fun marksMap(): Map<String, TwMarkEntity> =
        dao.marksOnce().associateBy { it.word.lowercase() }

    /**
     * Only marks flagged mastered are kept. Their words are lowercased so callers can test
     * membership without caring about case.
     */
    suspend fun masteredSet(): Set<String> =
        dao.marksOnce().filter { it.mastered }.mapTo(HashSet()) { it.word.lowercase() }

    /**
     * Each book keeps its pointer under its own meta key. A missing row or a non-numeric value
     * both give 0, so a new book starts from its first word.
     */
    suspend fun lastIndex(book: TwBook): Int =
        dao.meta("book:${book.id}:lastIndex")?.toIntOrNull() ?: 0

    suspend fun saveLastIndex(book: TwBook, index: Int) {
        // Negative indexes are stored as 0. The upper bound is applied by settle, which caps the
        // pointer at the book's word count.
        dao.putMeta(TwMetaEntity("book:${book.id}:lastIndex", index.coerceAtLeast(0).toString()))
    }

    /** Every progress row, read once. */
    suspend fun progressOnce(): List<TwProgressEntity> = dao.progressOnce()

    /** Drops the saved session, so the next start builds a fresh task. */
    suspend fun clearSession() = dao.clearSession()

    /**
     * Returns null when there is no session row, when the payload is null, or when parsing throws
     * inside runCatching. Fields missing from the JSON fall back to defaults, and startedAt falls
     * back to the current time.
     */
    suspend fun loadSession(): TwSnapshot? {
        val row = dao.sessionOnce() ?: return null
        val raw = row.payload ?: return null
        return runCatching {
            val json = JSONObject(raw)
            val mode = json.optInt("mode", 0)
            val newWords = parseStringList(json.optJSONArray("new"))
            val reviewWords = parseStringList(json.optJSONArray("review"))
            val node = json.optInt("node", 0)
            val step = json.optInt("step", 0)
            val phase = json.optInt("phase", 0)
            val groupStart = json.optInt("groupStart", 0)
            val sub = json.optInt("sub", 0)
            val index = json.optInt("index", 0)
            val order = parseStringList(json.optJSONArray("order"))
            val wrong = parseStringList(json.optJSONArray("wrong"))
            val clear = parseStringList(json.optJSONArray("clear"))
            val wrongAll = parseStringList(json.optJSONArray("wrongAll"))
            val learned = parseStringList(json.optJSONArray("learned"))
            val spendMs = json.optLong("spendMs", 0L)
            val startedAt = json.optLong("startedAt", System.currentTimeMillis())
            val timesJson = json.optJSONObject("wrongTimes")
            // A missing wrongTimes object gives an empty map. A value that is not an integer is
            // read as 0 by optInt.
            val wrongTimes: Map<String, Int> = if (timesJson == null) {
                emptyMap()
            } else {
                val map = HashMap<String, Int>(timesJson.length())
                val keys = timesJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    map[key] = timesJson.optInt(key, 0)
                }
                map
            }
            val free = parseStringList(json.optJSONArray("free"))
            val advanceBy = json.optInt("advanceBy", 0)
            // A snapshot with no book key is tied to the default book.
            val bookId = json.optString("book", TwBooks.defaultBook.id)
            TwSnapshot(
                mode, newWords, reviewWords, node, step, phase, groupStart, sub, index,
                order, wrong, clear, wrongAll, wrongTimes, learned, spendMs, startedAt,
                free, advanceBy, bookId,
            )
        }.getOrNull()
    }

    /**
     * The keys written here must match the keys read in loadSession. A key renamed on only one
     * side silently falls back to its default on the next load.
     */
    suspend fun saveSession(snapshot: TwSnapshot) {
        val json = JSONObject()
        json.put("mode", snapshot.mode)
        json.put("new", JSONArray(snapshot.newNodeKeys))
        json.put("review", JSONArray(snapshot.reviewNodeKeys))
        json.put("node", snapshot.node)
        json.put("step", snapshot.step)
        json.put("phase", snapshot.phase)
        json.put("groupStart", snapshot.groupStart)
        json.put("sub", snapshot.sub)
        json.put("index", snapshot.index)
        json.put("order", JSONArray(snapshot.stepOrder))
        json.put("wrong", JSONArray(snapshot.wrong))
        json.put("clear", JSONArray(snapshot.clear))
        json.put("wrongAll", JSONArray(snapshot.wrongAll))
        json.put("learned", JSONArray(snapshot.learned))
        json.put("spendMs", snapshot.spendMs)
        json.put("startedAt", snapshot.startedAt)
        val wrongTimes = JSONObject()
        for ((word, times) in snapshot.wrongTimes) {
            wrongTimes.put(word, times)
        }
        json.put("wrongTimes", wrongTimes)
        json.put("free", JSONArray(snapshot.freeNodeKeys))
        json.put("advanceBy", snapshot.advanceBy)
        json.put("book", snapshot.bookId)
        // updatedAt records when the snapshot was written, not when the session started, which
        // stays in startedAt.
        dao.upsertSession(
            TwSessionEntity(
                payload = json.toString(),
                updatedAt = System.currentTimeMillis(),
            ),
        )
    }

    /**
     * Wipes progress, daily stats, marks, meta (including every book's lastIndex pointer) and the
     * saved session.
     */
    suspend fun resetAll() {
        dao.clearProgress()
        dao.clearDays()
        dao.clearMarks()
        dao.clearMeta()
        dao.clearSession()
    }

    suspend fun updateMark(
        word: String,
        favorite: Boolean? = null,
        mastered: Boolean? = null,
        note: String? = null,
    ): TwMarkEntity {
        // Marks are always stored under the lowercased word, which matches how marksMap and
        // masteredSet key them.
        val key = word.lowercase()
        // 未传入的字段沿用已有标记的值，让各字段的更新能够叠在一起。
        val current = dao.marksOnce().firstOrNull { it.word.equals(key, ignoreCase = true) }
        // Example: calling with only favorite = true and no existing mark gives favorite true,
        // mastered false and an empty note.
        val updated = TwMarkEntity(
            word = key,
            favorite = favorite ?: current?.favorite ?: false,
            mastered = mastered ?: current?.mastered ?: false,
            note = note ?: current?.note ?: "",
            updatedAt = System.currentTimeMillis(),
        )
        // A mark with no flag set and a blank note is deleted rather than stored. The returned
        // entity still shows the cleared values.
        if (!updated.favorite && !updated.mastered && updated.note.isBlank()) {
            dao.pruneMark(key)
        } else {
            dao.upsertMark(updated)
        }
        return updated
    }

    /**
     * 会话结束：结算 FSRS 与进度、累加当天统计、按需推进词库，并清除会话快照。
     *
     * @param engine 已初始化的会话状态机，持有各记录所需的所有信息。
     * @param book 本次学习所用的词库，用于推进进度指针。
     * @param advance 是否在结束时推进词库指针。
     */
    internal suspend fun settle(engine: TwEngine, book: TwBook, advance: Boolean) {
        // One timestamp is shared by progress and day stats, so lastReview, lastSeenAt and the day
        // bucket all agree.
        val now = System.currentTimeMillis()
        // All writes run in one Room transaction. If any step throws, everything rolls back and
        // the session snapshot is not cleared, so the session can be settled again.
        database.withTransaction {
            settleProgress(engine, now)
            settleDay(engine, now)
            // Example: a pointer of 90, advanceBy 20 and a 100-word book store 100, never past the
            // end.
            if (advance && engine.task.advanceBy > 0) {
                val index = lastIndex(book)
                val size = bookStore.getWords().size
                saveLastIndex(book, min(index + engine.task.advanceBy, size))
            }
            dao.clearSession()
        }
    }

    /**
     * 把本次会话的作答映射为 FSRS 评分并写入进度表。
     * 答错次数 0 → Easy、≤3 → Good、≤6 → Hard、>6 → Again。
     */
    private suspend fun settleProgress(engine: TwEngine, now: Long) {
        // Earlier progress is keyed by lowercased word, and each target word is looked up by its
        // lowercased form.
        val existing = dao.progressOnce().associateBy { it.word.lowercase() }
        // 待记录单词：两个集合按插入顺序取并集。
        val targets = linkedSetOf<String>().also { set ->
            set += engine.targetWords
            set += engine.learnedWords
        }
        // The loop reads from a copy of the hit counts, not from the engine's live map.
        val hitSnapshot = LinkedHashMap(engine.hitCounts)
        val entities = targets.map { word ->
            val prev = existing[word.lowercase()]
            val stability = prev?.stability ?: 0.0
            val difficulty = prev?.difficulty ?: 0.0
            val reps = prev?.reps ?: 0
            var lapses = prev?.lapses ?: 0
            val lastReview = prev?.lastReview ?: 0L
            // A word with no recorded misses counts as 0 and is rated Easy.
            val hits = hitSnapshot[word] ?: 0
            val rating = when {
                hits <= 0 -> TwGrade.Easy
                hits <= 3 -> TwGrade.Good
                hits <= 6 -> TwGrade.Hard
                else -> TwGrade.Again
            }
            val w = TwFsrs.weights
            val grade = rating.value
            // A word with no earlier repetitions takes the first-review path. Its starting
            // stability is read from w by grade: grade 1 uses w[0] and grade 4 uses w[3].
            val card = if (reps <= 0) {
                // 首次复习：初始稳定性取对应评分的权重，难度取初始难度。
                val initStability = w[(grade - 1).coerceIn(0, 3)].coerceIn(0.01, 36500.0)
                val initDifficulty = TwFsrs.difficultyFor(grade)
                val due = TwFsrs.nextDue(initStability, now)
                // A first review always starts at reps 1 and lapses 0, even when the rating is
                // Again.
                TwCard(initStability, initDifficulty, 1, 0, now, due)
            } else {
                // Elapsed time is in fractional days. If the clock has gone back, the value is
                // clamped to 0.
                val elapsedDays = (now - lastReview).toDouble() / 86_400_000L
                val elapsed = max(0.0, elapsedDays)
                // delta is 0 for grade 3, so that rating leaves only the mean-reversion part of
                // the difficulty update. Grade 4 gives +1 and grade 1 gives −2.
                val delta = (grade - 3).toDouble()
                // 难度按评分调整，并向“简单”档的初始难度回归。
                val nextDifficulty = ((1.0 - w[7]) * ((10.0 - difficulty) * (-w[6] * delta) / 9.0 + difficulty) +
                    TwFsrs.difficultyFor(4) * w[7]).coerceIn(1.0, 10.0)
                // "Same day" means less than 24 hours since the last review, not the same calendar
                // day.
                val nextStability = if (elapsed < 1.0) {
                    // 同日复习：短期稳定性。
                    stability.pow(-w[19]) * (exp((delta + w[18]) * w[17]) * stability)
                } else {
                    // A stored stability of 0 or less gives a retrievability of 0, which avoids
                    // dividing by it.
                    val retrievability = if (stability <= 0.0 || reps <= 0) {
                        0.0
                    } else {
                        (TwFsrs.decayFactor * elapsed / stability + 1.0).pow(TwFsrs.decayExponent).coerceIn(0.0, 1.0)
                    }
                    if (grade == 1) {
                        // 遗忘后的稳定性，不超过原稳定性。
                        val forgetBase = difficulty.pow(-w[12]) * w[11]
                        val forgetScale = ((stability + 1.0).pow(w[13]) - 1.0) * forgetBase
                        min(stability, exp((1.0 - retrievability) * w[14]) * forgetScale)
                    } else {
                        // 成功回忆后的稳定性增长。
                        val hardPenalty = if (grade == 2) w[15] else 1.0
                        val easyBonus = if (grade == 4) w[16] else 1.0
                        val recallBase = (11.0 - difficulty) * exp(w[8])
                        val recallScale = stability.pow(-w[9]) * recallBase
                        ((exp((1.0 - retrievability) * w[10]) - 1.0) * recallScale * hardPenalty * easyBonus + 1.0) *
                            stability
                    }
                }
                // Whichever formula was used, stability is kept between 0.01 and 36500 days before
                // the due time is computed.
                val clampedStability = nextStability.coerceIn(0.01, 36500.0)
                // Only a repeated review rated Again adds a lapse.
                if (rating == TwGrade.Again) {
                    lapses++
                }
                val due = TwFsrs.nextDue(clampedStability, now)
                TwCard(clampedStability, nextDifficulty, reps + 1, lapses, now, due)
            }
            // wrongTotal grows by the session's miss count. correctTotal grows by one only when
            // the word had no misses. firstSeenAt keeps its first value.
            TwProgressEntity(
                word = word,
                stability = card.stability,
                difficulty = card.difficulty,
                reps = card.reps,
                lapses = card.lapses,
                lastReview = card.lastReview,
                due = card.due,
                wrongTotal = (prev?.wrongTotal ?: 0) + hits,
                correctTotal = (prev?.correctTotal ?: 0) + if (hits == 0) 1 else 0,
                firstSeenAt = prev?.firstSeenAt ?: now,
                lastSeenAt = now,
            )
        }
        // If there are no target words, nothing is written.
        if (entities.isNotEmpty()) dao.upsertProgress(entities)
    }

    private suspend fun settleDay(engine: TwEngine, now: Long) {
        // Sessions finished on the same local day add to one shared row.
        val today = TwTime.epochMillisToEpochDay(now)
        val prev = dao.dayOnce(today)
        // Every settle adds to the day's existing totals and counts one more session, so settling
        // the same session twice would count it twice.
        dao.upsertDay(
            TwDayEntity(
                epochDay = today,
                newCount = engine.countPendingTargets() + (prev?.newCount ?: 0),
                reviewCount = engine.countReviewTargets() + (prev?.reviewCount ?: 0),
                wrongCount = engine.learnedWords.size + (prev?.wrongCount ?: 0),
                spendMs = (prev?.spendMs ?: 0L) + engine.elapsedMillis,
                sessions = (prev?.sessions ?: 0) + 1,
            ),
        )
    }

    /**
     * 计算连续学习天数：从今天（若今天没学习则从昨天）往前数，
     * 直到遇到某一天学习量为 0 为止。
     */
    fun countStreak(days: List<TwDayEntity>): Int {
        // "Today" comes from the current clock, not from the list passed in.
        val nowMillis = System.currentTimeMillis()
        // A day counts only if it has new or review work. Days with only wrongCount or time spent
        // are ignored.
        val active = days.filter { it.newCount + it.reviewCount > 0 }
            .map { it.epochDay }
            .toHashSet()
        val today = TwTime.epochMillisToEpochDay(nowMillis)
        // 若今天尚未学习，允许从昨天开始往前数。
        var anchor = if (today in active) today else today - 1
        var streak = 0
        // Example: active days {10, 9, 8, 6} with today = 11 give anchor 10, then 10, 9 and 8
        // match, for a streak of 3. An empty list gives 0.
        while (anchor in active) {
            streak++
            anchor -= 1
        }
        return streak
    }
}
