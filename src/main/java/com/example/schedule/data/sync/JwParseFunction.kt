/*
 * Turns one input into one output, with the selector choosing the transform, so one callable class
 * can be handed to map and similar calls. Selector 2 finds each td or th cell in a row match and
 * maps it through a fresh instance with selector 4. Every branch casts its input, so a wrong input
 * type throws ClassCastException.
 */
package com.example.schedule.data.sync

import java.net.URLEncoder
import java.util.Locale

/**
 * Shared transform used by the timetable parser and the client; [selector] picks the transform.
 */
class JwParseFunction(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            // Byte as two lowercase hex digits.
            0 -> String.format(Locale.ROOT, "%02x", input as Byte)
            1 -> (input as MatchResult).value
            // Table row into the cleaned text of its cells.
            2 -> Regex(
                """<t[dh][^>]*>(.*?)</t[dh]>""",
                RegexOption.DOT_MATCHES_ALL,
            ).findAll((input as MatchResult).value).map(
                JwParseFunction(selector = 4),
            ).toList()
            // Non-numeric text gives null, as does the else branch for any unlisted selector.
            3 -> (input as MatchResult).value.toIntOrNull()
            // Cell HTML into plain text: line breaks kept, tags dropped, basic entities decoded.
            4 -> (input as MatchResult).value
                .replace(Regex("""<br\s*/?>""", RegexOption.IGNORE_CASE), "\n")
                .replace(Regex("""<[^>]+>"""), "")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .trim()
            // Form field as key=url-encoded value.
            5 -> {
                val (key, value) = input as Pair<*, *>
                "${key as String}=${URLEncoder.encode(value as String, "UTF-8")}"
            }
            else -> (input as MatchResult).value.toIntOrNull()
        }
    }
}
