/*
 * Splits each sentence into word, number and symbol tokens, then moves a cursor (sentenceIndex,
 * tokenIndex, waitSpace) through them as typeChar and backspace receive keystrokes.
 * advancePastSkipped fills in tokens marked skip and rolls over to the next sentence, so the
 * cursor stops only on tokens the user must type. typed and wrongWords mirror the token grid and
 * record per-token progress and mistakes. buildUi turns this state into a snapshot, and
 * getWrongWords reports the sentence just left.
 */
package com.example.schedule.data.tw

import java.util.Locale

/** 句子逐词打字：已知缩写词与非单词 token 自动跳过；词后有空格时停住等用户键入空格；打错的单词即时记录。 */
class TwSentenceFlow(
    val sentences: List<TwSentenceText>,
    val ignoreCase: Boolean,
) {
    private val autoMatchSymbols: Boolean = true // 非单词 token（数字、符号）自动跳过，不用打
    private val knownWords: Set<String> =
        (emptySet<String>().map { it.lowercase() }.toHashSet() + abbreviations)
    val tokens: List<List<TwSentenceToken>> = sentences.map { s ->
        val t = s.text
        val re = Regex("[A-Za-z]+(?:['’][A-Za-z]+)*|[0-9]+|[^A-Za-z0-9\\s]")
        val ms = re.findAll(t).toList()
        ms.mapIndexed { i, m ->
            val tx = m.value
            val kind = when {
                tx[0].isLetter() -> TwTokenKind.Word
                tx[0].isDigit() -> TwTokenKind.Number
                else -> TwTokenKind.Symbol
            }
            // The gap runs from a token's end to the next token's start: in "Mr. Smith" the "."
            // has gap " " so nextSpace is true, while "Mr" has gap "" and does not.
            val end = ms.getOrNull(i + 1)?.range?.first ?: t.length
            val gap = t.substring(m.range.last + 1, end)
            val nextSpace = gap.contains(' ')
            val isAlpha = kind == TwTokenKind.Word
            // A word is skipped only if its lowercase form is in knownWords; numbers and symbols
            // are always skipped while autoMatchSymbols is true.
            val auto = if (isAlpha) tx.lowercase() in knownWords else autoMatchSymbols
            TwSentenceToken(tx, kind, nextSpace, auto)
        }
    }
    val typed: List<MutableList<String>> = tokens.map { ts -> ts.map { "" }.toMutableList() }
    private val wrongWords: List<MutableList<Boolean>> = tokens.map { ts -> ts.map { false }.toMutableList() }
    var sentenceIndex = 0

    /** 上一句中打错过的单词（去重）。 */
    fun getWrongWords(): List<String> =
        (tokens.getOrNull(sentenceIndex - 1) ?: emptyList()).mapIndexedNotNull { i, tk ->
            if (tk.kind == TwTokenKind.Word && wrongWords.getOrNull(sentenceIndex - 1)?.get(i) == true) tk.text else null
        }.distinct()
    var tokenIndex = 0
    var waitSpace = false
    /**
     * Moves the cursor onto the first typeable token; if every token is skipped, the flow starts
     * finished.
     */
    init { advancePastSkipped() }

    val isFinished: Boolean get() = sentenceIndex >= sentences.size

    fun backspace() {
        if (isFinished) return
        // A pending space wait is cancelled first, and the cursor stays on the completed token.
        if (waitSpace) { waitSpace = false; return }
        val cur = typed[sentenceIndex].getOrNull(tokenIndex) ?: ""
        if (cur.isNotEmpty()) { typed[sentenceIndex][tokenIndex] = cur.dropLast(1); return }
        // The current token is empty, so step back over skipped tokens to the last typed one and
        // delete its last char; this never crosses into the previous sentence.
        var p = tokenIndex - 1
        while (p >= 0 && tokens[sentenceIndex][p].skip) p--
        if (p < 0) return
        tokenIndex = p
        typed[sentenceIndex][p] = typed[sentenceIndex][p].dropLast(1)
    }

    fun typeChar(c: Char): TwSentenceEvent {
        if (isFinished) return TwSentenceEvent.None
        val toks = tokens[sentenceIndex]
        if (waitSpace) {
            if (c == '\n' || c == ' ') {
                waitSpace = false
                val old = sentenceIndex
                tokenIndex++
                advancePastSkipped()
                return when {
                    isFinished -> TwSentenceEvent.Done
                    sentenceIndex != old -> TwSentenceEvent.SentenceDone
                    else -> TwSentenceEvent.Typed
                }
            }
            // A letter typed instead of the space ends the wait and is retried as the first char
            // of the next typeable token.
            if (c.isLetter()) {
                waitSpace = false
                val old = sentenceIndex
                tokenIndex++
                advancePastSkipped()
                if (isFinished) return TwSentenceEvent.Done
                val moved = sentenceIndex != old
                val r = typeChar(c)
                return if (moved && r != TwSentenceEvent.Done) TwSentenceEvent.SentenceDone else r
            }
            return TwSentenceEvent.None
        }
        val tok = toks.getOrNull(tokenIndex) ?: return TwSentenceEvent.None
        val tk = typed[sentenceIndex][tokenIndex]
        // The expected char sits at the typed length; a token that is already full yields None.
        val exp = tok.text.getOrNull(tk.length) ?: return TwSentenceEvent.None
        val ok = if (ignoreCase) c.equals(exp, true) else c == exp
        if (!ok) {
            // Only words are flagged, at most once per token, and the flag stays after a correct
            // retype.
            if (tok.kind == TwTokenKind.Word && !wrongWords[sentenceIndex][tokenIndex]) { wrongWords[sentenceIndex][tokenIndex] = true }
            return TwSentenceEvent.Wrong
        }
        typed[sentenceIndex][tokenIndex] = tk + c
        if (typed[sentenceIndex][tokenIndex].length >= tok.text.length) {
            // The last token of a sentence never waits for a space; skipped tokens never set
            // waitSpace, so a comma after a word is jumped over without a space.
            if (tok.nextSpace && tokenIndex < toks.size - 1) { waitSpace = true; return TwSentenceEvent.Typed }
            val old = sentenceIndex
            tokenIndex++
            advancePastSkipped()
            return when {
                isFinished -> TwSentenceEvent.Done
                sentenceIndex != old -> TwSentenceEvent.SentenceDone
                else -> TwSentenceEvent.Typed
            }
        }
        return TwSentenceEvent.Typed
    }

    internal fun advancePastSkipped() {
        while (!isFinished) {
            val toks = tokens[sentenceIndex]
            val t = toks.getOrNull(tokenIndex)
            // Past the last token, move to the next sentence, which also steps over sentences with
            // no tokens.
            if (t == null) { sentenceIndex++; tokenIndex = 0; waitSpace = false; continue }
            if (t.skip) { typed[sentenceIndex][tokenIndex] = t.text; tokenIndex++ } else break
        }
    }

    fun buildUi(): TwSentenceUi {
        // si is clamped so a finished flow still shows the last sentence's text, while toks uses
        // the raw index and is empty then.
        val si = sentenceIndex.coerceAtMost(sentences.size - 1).coerceAtLeast(0)
        val toks = tokens.getOrNull(sentenceIndex) ?: emptyList()
        val views = toks.mapIndexed { i, t ->
            val st = when { i < tokenIndex -> 2; i == tokenIndex && !isFinished -> 1; else -> 0 }
            val tk = typed.getOrNull(sentenceIndex)?.getOrNull(i) ?: ""
            val ww = wrongWords.getOrNull(sentenceIndex)?.getOrNull(i) == true
            TwTokenView(t.text, t.kind, t.skip, st, tk, ww)
        }
        return TwSentenceUi(si, sentences.size, sentences.getOrNull(si)?.text ?: "", sentences.getOrNull(si)?.cn ?: "", views, waitSpace)
    }

    companion object {
        fun parseSentences(text: String, translate: String): List<List<TwSentenceText>> {
            // Paragraphs split on blank lines and sentences on single newlines, each trimmed, with
            // empty lines dropped.
            val tParas = text.split("\n\n").map { p -> p.split("\n").map { it.trim() }.filter { it.isNotEmpty() } }
            val trParas = translate.split("\n\n").map { p -> p.split("\n").map { it.trim() }.filter { it.isNotEmpty() } }
            // Translations pair by paragraph and line position before empty paragraphs are
            // filtered, so text "A\nB" with translation "a" gives B an empty cn.
            val out = tParas.mapIndexed { i, para ->
                para.mapIndexed { j, s -> TwSentenceText(s, trParas.getOrNull(i)?.getOrNull(j) ?: "") }
            }.filter { it.isNotEmpty() }
            return out
        }
        private val abbreviations = setOf("mr", "mrs", "ms", "dr", "miss")
    }
}
