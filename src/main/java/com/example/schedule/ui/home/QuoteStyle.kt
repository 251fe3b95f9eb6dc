/*
 * The card styles of the daily quote on the today screen; QuoteContent draws one card per style
 * and None hides the quote. Stored as the ordinal under quote_style.
 */
package com.example.schedule.ui.home

enum class QuoteStyle(val label: String) {
    Magazine("杂志"),
    Sentence("句子卡"),
    Poem("诗笺"),
    Stamp("邮戳"),
    Terminal("终端"),
    Daily("日签"),
    Bubble("气泡"),
    None("不显示");

    companion object {
        /** The style at a stored index; an unknown index gives the first style. */
        fun fromIndex(index: Int): QuoteStyle = entries.getOrElse(index) { Magazine }
    }
}
