/*
 * Search helpers for notices: highlightRanges locates query terms in text as merged index ranges,
 * and toLikePattern turns a term into an escaped SQL LIKE pattern; both are stateless.
 */
package com.example.schedule.data.notice

import java.util.Locale

/**
 * Finds case-insensitive occurrences of the non-blank [terms] in [text] and returns
 * them sorted by start, with overlapping or adjacent ranges merged.
 */
fun highlightRanges(text: String, terms: List<String>): List<IntRange> {
    if (text.isEmpty() || terms.isEmpty()) return emptyList()
    // Matching runs on a Locale.ROOT lowercase copy, so case differences never block a match.
    val lower = text.lowercase(Locale.ROOT)
    val ranges = mutableListOf<IntRange>()
    for (term in terms) {
        if (term.isBlank()) continue
        val needle = term.lowercase(Locale.ROOT)
        var from = 0
        while (from <= lower.length - needle.length) {
            val idx = lower.indexOf(needle, from)
            if (idx < 0) break
            ranges.add(idx until idx + term.length)
            // Resuming after the whole match keeps hits of one term from overlapping; "aa" in
            // "aaaa" gives 0..1 and 2..3, which the merge below joins into 0..3.
            from = idx + needle.length
        }
    }
    if (ranges.isEmpty()) return emptyList()
    ranges.sortBy { it.first }
    val merged = mutableListOf<IntRange>()
    for (r in ranges) {
        val last = merged.lastOrNull()
        // The +1 also merges ranges that merely touch, so 0..1 followed by 2..3 becomes one range.
        if (last != null && r.first <= last.last + 1) {
            merged[merged.lastIndex] = last.first..maxOf(last.last, r.last)
        } else {
            merged.add(r)
        }
    }
    return merged
}

/** Builds a SQL LIKE "contains" pattern, escaping the backslash, '%' and '_' characters. */
fun toLikePattern(term: String): String {
    // The backslash is escaped first; otherwise the backslashes added for '%' and '_' would be
    // doubled again.
    val escaped = term
        .replace("\\", "\\\\")
        .replace("%", "\\%")
        .replace("_", "\\_")
    return "%$escaped%"
}
