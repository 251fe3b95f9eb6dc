/*
 * Combines the bundled asset book and user-built books into one list of TwArticleBook, serves
 * article text from either source, keeps per-book reading positions as JSON in the meta table, and
 * records unknown words as wrong-answer progress. The asset book is recognised by the id "nce1" or
 * the "nce1-" prefix, which sends lookups to the parsed asset list instead of the DAO.
 */
package com.example.schedule.data.tw

import android.content.Context
import androidx.room.withTransaction
import com.example.schedule.data.db.AppDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 读文读书 — 仓库：把官方（新概念1）与自建文章书统一成 [TwArticleBook]，
 * 加载文章正文、记住/恢复读到的句子，并把"不认识的词"
 * 写成本功能自己的错词进自己的表。
 */
@Singleton
class TwArticleRepository @Inject constructor(
    internal val dao: TwDao,
    private val db: AppDatabase,
    @ApplicationContext private val context: Context,
) {
    @Volatile
    private var officialCache: List<TwArticleEntity>? = null
    /** 自建文章书列表 */
    val articleBooks = dao.articleBooksFlow()

    /** 官方书：新概念1，从 App 的 assets 读取，读一次后缓存；读取失败时为空列表 */
    private suspend fun officialArticles(): List<TwArticleEntity> =
        withContext(Dispatchers.IO) {
            // A failed read or parse gives an empty list, which is cached as well, so the asset is
            // not read again in this process.
            officialCache ?: run {
                val list = runCatching {
                    val ja = JSONArray(
                        context.assets.open("tw/article_nce1.json")
                            .bufferedReader().use { it.readText() },
                    )
                    (0 until ja.length()).map { i ->
                        val o = ja.getJSONObject(i)
                        // Entries get id "nce1-<index>" and an ord equal to their array position;
                        // missing keys become empty strings through optString.
                        TwArticleEntity(
                            id = "nce1-$i", bookId = "nce1", ord = i,
                            title = o.optString("title"),
                            titleCn = o.optString("titleTranslate"),
                            text = o.optString("text"),
                            textCn = o.optString("textTranslate"),
                        )
                    }
                }.getOrDefault(emptyList())
                officialCache = list
                list
            }
        }

    /** 书列表（含官方书与各自建书），带文章数 */
    suspend fun books(): List<TwArticleBook> {
        val customBooks = dao.articleBooksOnce()
        val official = listOf(
            TwArticleBook("nce1", "新概念英语1", custom = false, articleCount = officialArticles().size),
        )
        // Each custom book is counted by loading all of its articles, one query per book; custom
        // books are listed before the asset book.
        val custom = customBooks.map {
            TwArticleBook(it.id, it.name, custom = true, articleCount = dao.articlesOnce(it.id).size)
        }
        return custom + official
    }

    suspend fun loadArticles(bookId: String): List<TwArticleEntity> =
        if (bookId == "nce1") officialArticles()
        else dao.articlesOnce(bookId)

    suspend fun article(articleId: String): TwArticleEntity? =
        if (articleId.startsWith("nce1-")) officialArticles().firstOrNull { it.id == articleId }
        else dao.articleOnce(articleId)

    // —— 记住/恢复读到的句子（跨重启）——
    suspend fun savePosition(bookId: String, sentence: Int, total: Int, sig: String) {
        // One key per book, so each book keeps a single position; s, t and i store the sentence
        // index, the total and the given signature.
        dao.putMeta(TwMetaEntity("article:$bookId:pos",
            JSONObject().apply {
                put("s", sentence); put("t", total); put("i", sig)
            }.toString()))
    }

    /** @return Triple(句位, 总句数, 篇内容签名) 或 null（未读过或解析失败） */
    suspend fun loadPosition(bookId: String): Triple<Int, Int, String>? {
        val raw = dao.meta("article:$bookId:pos") ?: return null
        // clearPosition stores an empty string rather than deleting the row; JSONObject("")
        // throws, so runCatching returns null here, the same as for a book never read.
        return runCatching {
            val j = JSONObject(raw)
            Triple(j.optInt("s"), j.optInt("t"), j.optString("i"))
        }.getOrNull()
    }

    suspend fun clearPosition(bookId: String) {
        dao.putMeta(TwMetaEntity("article:$bookId:pos", ""))
    }

    // —— 自建文章书：建书、存文章、删书 ——
    suspend fun createBook(name: String): String {
        val id = "custom-${System.currentTimeMillis()}"
        dao.upsertArticleBook(TwArticleBookEntity(
            id, name.trim().ifBlank { "未命名书" }, true, System.currentTimeMillis(),
        ))
        return id
    }

    suspend fun saveArticle(
        bookId: String, articleId: String?, title: String, titleZh: String,
        body: String, bodyZh: String,
    ): String {
        val existingAt = articleId?.let { dao.articleOnce(it) }
        // An existing article keeps its id and ord. Otherwise the article goes after the highest
        // ord: ords 0, 1, 4 give 5, and an empty book gives -1 + 1 = 0. An articleId that matches
        // no row is treated as a new article.
        val ord = existingAt?.ord
            ?: ((dao.articlesOnce(bookId).maxOfOrNull { it.ord } ?: -1) + 1)
        val id = existingAt?.id ?: "$bookId-a${System.currentTimeMillis()}"
        dao.upsertArticle(TwArticleEntity(
            id = id, bookId = bookId, ord = ord,
            title = title.trim(), titleCn = titleZh.trim(),
            text = body.trim(), textCn = bodyZh.trim(),
        ))
        return id
    }

    suspend fun deleteBook(bookId: String) {
        // Articles, their stats and the book row are removed together or not at all.
        db.withTransaction {
            dao.deleteArticlesOf(bookId); dao.deleteArticleStatsOf(bookId)
            dao.deleteArticleBook(bookId)
        }
    }

    /** 官方书另存为可改的自建书 */
    suspend fun copyOfficialBook(): String {
        val newId = createBook("新概念英语1 · 副本")
        officialArticles().forEach {
            // Copies keep the asset order through ord and get ids "<newId>-<ord>".
            dao.upsertArticle(it.copy(id = "$newId-${it.ord}", bookId = newId))
        }
        return newId
    }

    // —— 记词：不认识的词 → 本功能自己的错词进度（错次 +1）——
    suspend fun addWrongWords(words: LinkedHashSet<String>) {
        if (words.isEmpty()) return
        // Reading all progress and writing it back happen in one transaction.
        db.withTransaction {
            val now = System.currentTimeMillis()
            val old = dao.progressOnce().associateBy { it.word }
            dao.upsertProgress(words.map { raw ->
                val w = raw.lowercase()
                val p = old[w]
                // New words start with zeroed scheduling fields and firstSeenAt set to now. Known
                // words keep every field except wrongTotal and lastSeenAt.
                TwProgressEntity(
                    word = w,
                    stability = p?.stability ?: 0.0, difficulty = p?.difficulty ?: 0.0,
                    reps = p?.reps ?: 0, lapses = p?.lapses ?: 0,
                    lastReview = p?.lastReview ?: 0L, due = p?.due ?: 0L,
                    wrongTotal = (p?.wrongTotal ?: 0) + 1,
                    correctTotal = p?.correctTotal ?: 0,
                    firstSeenAt = p?.firstSeenAt ?: now, lastSeenAt = now,
                )
            })
        }
    }
}
