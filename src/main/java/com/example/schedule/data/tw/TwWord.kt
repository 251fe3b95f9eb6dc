/*
 * Holds one word's full study data as an immutable record and can render a short meaning summary.
 */
package com.example.schedule.data.tw

/**
 * joinTrans drops a blank pos, e.g. entries (n., A), (blank, B), (v., C) give "n. A；B".
 */
data class TwWord(
    val id: Long,
    val word: String,
    val phoneticUk: String,
    val phoneticUs: String,
    val trans: List<TwTrans>,
    val sentences: List<TwPair>,
    val phrases: List<TwPair>,
    val synos: List<TwSyno>,
    val relRoot: String,
    val relGroups: List<TwRelGroup>,
    val etymology: List<TwEtymology>
) {
    /** 拼接前两条释义 */
    fun joinTrans(): String = trans.take(2).joinToString("；") { tr ->
        if (tr.pos.isBlank()) tr.cn else "${tr.pos} ${tr.cn}"
    }
}
