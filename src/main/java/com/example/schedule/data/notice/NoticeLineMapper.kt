/*
 * Turns regex matches from notice HTML into list items or attachments, or writes one setting into
 * preferences, as a single function object whose branch is picked by kind. source is the base
 * passed to resolveUrl in the list branches, is handed to NoticeAttachment in the attachment
 * branch, and is the stored value in the settings branches. Parsing branches return the built
 * object, or null when a required piece is missing; settings branches change the given
 * MutablePreferences and return Unit. Patterns and helpers come from HnitNoticeParser.
 */
package com.example.schedule.data.notice

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwSettings
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Shared mapper whose behaviour depends on [kind]:
 * 0, 2 and 3 map notice list matches to [NoticeListItem], 1 maps attachment matches
 * to [NoticeAttachment], 4 stores the sound type and any other value stores the book.
 */
class NoticeLineMapper(
    private val source: String,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * p1 must suit the branch: a MatchResult for kinds 0 to 3 and a MutablePreferences otherwise,
     * or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val c = kind
        var o1: Any? = null
        val r = source
        // Any kind outside 0 to 4, negatives included, falls to the book branch.
        return when (c) {
            0 -> {
                val result = p1 as MatchResult
                val rowPattern = HnitNoticeParser.ROW_PATTERN
                val sequence = result.groupValues[3]
                val result1 = HnitNoticeParser.TIME_PATTERN.find(sequence, 0)
                if (result1 != null) {
                    val s = HnitNoticeParser.extractUrl(result1)
                    // Kind 0 keeps only links that do not start with http, ignoring case, so an
                    // absolute link yields null; a missing link or title also yields null.
                    if (s != null && !s.startsWith("http", true)) {
                        val s1 = HnitNoticeParser.extractTitle(result1)
                        if (s1 != null) {
                            // The resolved URL fills both id and url and group 2 gives the date,
                            // while summary and external keep their defaults.
                            val s2 = HnitNoticeParser.resolveUrl(r, s)
                            o1 = NoticeListItem(
                                s2, s2, s1,
                                HnitNoticeParser.cleanDate(result.groupValues[2])
                            )
                        }
                    }
                }
                o1
            }
            1 -> {
                val result = p1 as MatchResult
                val rowPattern = HnitNoticeParser.ROW_PATTERN
                val s = result.groupValues[1].trim()
                // An href that is empty after trimming yields null, so no attachment is built.
                if (s.length == 0) {
                    o1 = null
                } else {
                    val s1 = HnitNoticeParser.stripTags(result.groupValues[2]).trim()
                    // A blank link text falls back to a fixed name, so every attachment name is
                    // non-blank; the link is resolved against a fixed base rather than source.
                    val s2 = if (s1.isBlank()) "\u9644\u4ef6" else s1
                    o1 = NoticeAttachment(
                        HnitNoticeParser.decodeEntities(s2),
                        HnitNoticeParser.decodeEntities(HnitNoticeParser.resolveUrl("https://www.hnit.edu.cn/", s)),
                        r
                    )
                }
                o1
            }
            2 -> {
                val result = p1 as MatchResult
                val rowPattern = HnitNoticeParser.ROW_PATTERN
                val s = result.groupValues[1]
                val s1 = result.groupValues[2]
                val value = result.value
                // The title comes from group 1 of LINK_PATTERN on the whole match, while group 1
                // is the link and group 2 the body searched for date and summary.
                val result1 = HnitNoticeParser.LINK_PATTERN.find(value, 0)
                // Falls back to the text of the "ll" div when no usable link text is found
                val s2 = result1?.groupValues?.get(1)?.takeIf { !it.isBlank() } ?: run {
                    // Reached only when the link text is missing or blank; if this div is also
                    // absent, invoke itself returns null, not just run.
                    val result2 = Regex(
                        "<div class=\"ll[^>]*>(.*?)</div>",
                        setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
                    ).find(s1, 0) ?: return null
                    HnitNoticeParser.stripTags(result2.groupValues[1])
                }
                // A blank title, from either the link or the stripped div, leaves o1 null.
                if (!s2.isBlank()) {
                    val s3 = HnitNoticeParser.resolveUrl(r, s)
                    val s4 = HnitNoticeParser.decodeEntities(s2.trim())
                    val result2 = HnitNoticeParser.DATE_PATTERN.find(s1, 0)
                    // A missing date hands cleanDate an empty string instead of skipping the item.
                    val value1 = result2?.value ?: ""
                    val s5 = HnitNoticeParser.cleanDate(value1)
                    val result3 = HnitNoticeParser.SPAN_PATTERN.find(s1, 0)
                    // The first SPAN_PATTERN capture is stripped, decoded and trimmed; an empty
                    // result becomes null, so summary is set only when it holds text.
                    val s7: String? = result3?.groupValues?.get(1)
                        ?.let { HnitNoticeParser.decodeEntities(HnitNoticeParser.stripTags(it)).trim() }
                        ?.takeIf { it.isNotEmpty() }
                    o1 = NoticeListItem(s3, s3, s4, s5, s7, false)
                }
                o1
            }
            3 -> {
                val result = p1 as MatchResult
                val rowPattern = HnitNoticeParser.ROW_PATTERN
                // Kind 3 accepts only rows whose group 1 equals time, ignoring case, and unlike
                // kind 0 it keeps absolute links.
                if (result.groupValues[1].equals("time", true)) {
                    val sequence = result.groupValues[3]
                    val result1 = HnitNoticeParser.TIME_PATTERN.find(sequence, 0)
                    if (result1 != null) {
                        val s = HnitNoticeParser.extractUrl(result1)
                        if (s != null) {
                            val s1 = HnitNoticeParser.extractTitle(result1)
                            if (s1 != null) {
                                val s2 = HnitNoticeParser.resolveUrl(r, s)
                                // external is true when the resolved link starts with http but not
                                // with the fixed site prefix, both compared ignoring case.
                                o1 = NoticeListItem(
                                    s2, s2, s1,
                                    HnitNoticeParser.cleanDate(result.groupValues[2]),
                                    null,
                                    s2.startsWith("http", true) && !s2.startsWith("https://www.hnit.edu.cn", true)
                                )
                            }
                        }
                    }
                }
                o1
            }
            4 -> {
                val preferences = p1 as MutablePreferences
                val c1 = TwSettings.Keys.mode
                // Only source exactly equal to uk stores uk; any other value, UK included, stores
                // us.
                val s = if (r != "uk") "us" else "uk"
                preferences[TwSettings.Keys.soundType] = s
                unit
            }
            else -> {
                val preferences = p1 as MutablePreferences
                val c1 = TwSettings.Keys.mode
                val a1 = TwBooks
                // Stores the id of the book that findBook returns for source into bookKey.
                val a2 = TwBooks.findBook(r).id
                preferences[TwSettings.Keys.bookId] = a2
                unit
            }
        }
    }
}
