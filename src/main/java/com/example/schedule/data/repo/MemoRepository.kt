/*
 * Keeps memo text encrypted at rest. Writers pass the text through encryptForStorage (or
 * normalizeContent) before it reaches the memo table, and the observed lists come back with the
 * text decrypted, so screens only ever see plain text. Text stored before encryption, without the
 * SecureStore prefix, is shown as it is.
 */
package com.example.schedule.data.repo

import com.example.schedule.data.db.MemoDao
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.util.SecureStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class MemoRepository @Inject constructor(
    val memoDao: MemoDao,
) {
    /** Every memo, open ones first and by deadline, with plain text. */
    fun all(): Flow<List<MemoEntity>> = memoDao.all().map { list -> list.map(::readable) }

    /** Memos linked to the course [courseId], with plain text. */
    fun byCourse(courseId: Long): Flow<List<MemoEntity>> =
        memoDao.byCourse(courseId).map { list -> list.map(::readable) }

    /** Stores [memo] with its text encrypted: a new row when its id is 0, else over its row. */
    suspend fun saveMemo(memo: MemoEntity) {
        val stored = memo.copy(content = encryptForStorage(memo.content))
        if (memo.id == 0L) memoDao.insert(stored) else memoDao.update(stored)
    }

    private fun readable(memo: MemoEntity): MemoEntity =
        memo.copy(content = SecureStore.decryptIfPrefixed(memo.content) ?: "")

    companion object {
        /** The stored (encrypted) form of memo text. */
        fun encryptForStorage(content: String): String = SecureStore.encrypt(content)

        /** Trims a note typed on the course page and gives its stored form. */
        fun normalizeContent(content: String): String = encryptForStorage(content.trim())
    }
}
