/*
 * The classic word-card books. Each names its local word-list file and the addresses its word
 * list (JSON) and audio pack (zip of per-word .mp3 files) are downloaded from; id is the number
 * stored in settings and in the vocab tables.
 */
package com.example.schedule.data.vocab

enum class VocabBook(
    val id: Int,
    val title: String,
    val cn: String,
    val fileName: String,
    val wordListUrl: String,
    val audioPackUrl: String,
) {
    CET4(0, "CET-4", "四级词汇", "cet4_v2.json",
        "https://wordlists.example.net/wordlist/cet4_v2.json", "https://wordlists.example.net/audio/cet4.zip"),
    CET6(1, "CET-6", "六级词汇", "cet6_v2.json",
        "https://wordlists.example.net/wordlist/cet6_v2.json", "https://wordlists.example.net/audio/cet6.zip");

    /** The name shown in messages, e.g. "CET-4 四级词汇". */
    val displayName: String get() = "$title $cn"

    companion object {
        val ALL: List<VocabBook> = entries

        /** The book with [id]; an unknown id gives the first book. */
        fun fromId(id: Int): VocabBook = entries.firstOrNull { it.id == id } ?: CET4

        /** The book at list position [index], clamped into the list. */
        fun fromIndex(index: Int): VocabBook = entries[index.coerceIn(0, entries.size - 1)]
    }
}
