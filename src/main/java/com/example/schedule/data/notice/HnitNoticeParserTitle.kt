/*
 * Yields title candidates lazily, so a caller that stops at the first usable one never runs the
 * later regex searches.
 */
package com.example.schedule.data.notice

/**
 * 公告详情页的标题候选：按优先级依次产出四个正则的第一个捕获组，未命中时产出 null。
 *
 * 第二、三个正则从 contentStart 起查找；contentStart 为负时这两项直接产出 null。
 */
internal fun parseDetailTitle(text: String, contentStart: Int): Sequence<String?> = sequence {
    yield(HnitNoticeParser.pageTitleRegex.find(text, 0)?.groupValues?.get(1))

    // The final let is not null-safe, so it still runs when the chain is null and yields null,
    // keeping every candidate in its fixed position.
    contentStart
        .takeIf { it >= 0 }
        ?.let { HnitNoticeParser.articleTitleRegex.find(text, startIndex = it) }
        ?.groupValues
        ?.get(1)
        .let { yield(it) }

    contentStart
        .takeIf { it >= 0 }
        ?.let { HnitNoticeParser.articleHeadingRegex.find(text, startIndex = it) }
        ?.groupValues
        ?.get(1)
        .let { yield(it) }

    yield(HnitNoticeParser.fallbackTitleRegex.find(text, 0)?.groupValues?.get(1))
}
