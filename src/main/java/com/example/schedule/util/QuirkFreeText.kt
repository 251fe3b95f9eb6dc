/*
 * Strips emoji and pictograph ranges from text but keeps a small set of check-mark-like symbols.
 * It then collapses runs of spaces or tabs and trims each line. normalizeTextIf applies this only
 * when its flag is set.
 */
package com.example.schedule.util

internal object QuirkFreeText {
    fun normalizeTextIf(text: String, enabled: Boolean): String =
        if (enabled) normalizeText(text) else text

    val emojiRegex =
        Regex("[\\x{1F000}-\\x{1FAFF}\\u2600-\\u27BF\\u2B00-\\u2BFF\\u2139\\u231A\\u231B\\u23E9-\\u23FA\\uFE0F\\u200D\\u20E3]")
    val checkMarkRegex = Regex("[\\u2713\\u2717\\u2715\\u26AB\\u26AA\\u265F\\x{1F44D}\\x{1F44E}]\\uFE0F?")
    val repeatedSpacesRegex = Regex("[ \\t]{2,}")

    fun normalizeText(text: String): String {
        if (text.isEmpty()) return text
        // Check marks and similar symbols are parked behind placeholders so the emoji pass keeps them.
        val kept = ArrayList<String>()
        var replaced = text
            .replace(checkMarkRegex) { m ->
                kept.add(m.value)
                "\u0000${kept.size - 1}\u0000"
            }
            .replace(emojiRegex, "")
        kept.forEachIndexed { index, symbol ->
            replaced = replaced.replace("\u0000$index\u0000", symbol)
        }
        val compact = replaced
            .split('\n')
            .joinToString("\n") { line -> line.replace(repeatedSpacesRegex, " ").trim() }
            .trim()
        // If stripping leaves nothing but the input had visible content, the original text is
        // returned, so a string made only of emoji is not blanked.
        return if (compact.isBlank() && text.isNotBlank()) text else compact
    }
}
