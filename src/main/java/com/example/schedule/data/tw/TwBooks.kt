/*
 * Fixed catalogue of six built-in word books, each pairing an id with a label, name, description
 * and the asset path that TwBookStore opens. findBook maps a stored id back to a book entry.
 */
package com.example.schedule.data.tw

object TwBooks {
    val books = listOf(
        TwBook(
            id = "cet4",
            label = "CET-4",
            name = "四级词汇",
            assetPath = "tw/cet4_tw.json",
            description = "大学英语四级 · TypeWords 全量词库（音标/例句/短语/近义/词源）"
        ),
        TwBook(
            id = "cet6",
            label = "CET-6",
            name = "六级词汇",
            assetPath = "tw/cet6_tw.json",
            description = "大学英语六级核心词汇"
        ),
        TwBook(
            id = "kaoyan",
            label = "考研",
            name = "考研词汇",
            assetPath = "tw/kaoyan_tw.json",
            description = "考研英语大纲词汇"
        ),
        TwBook(
            id = "ielts",
            label = "IELTS",
            name = "雅思词汇",
            assetPath = "tw/ielts_tw.json",
            description = "雅思核心与高频词汇"
        ),
        TwBook(
            id = "gaokao",
            label = "高中",
            name = "高中词汇",
            assetPath = "tw/gaokao_tw.json",
            description = "高考英语 3500 词"
        ),
        TwBook(
            id = "chuzhong",
            label = "初中",
            name = "初中词汇",
            assetPath = "tw/chuzhong_tw.json",
            description = "初中英语基础词汇"
        )
    )
    /**
     * The first list entry is the default, so reordering books changes it.
     */
    val defaultBook: TwBook = books[0]
    /**
     * An unknown or empty id, e.g. "toefl", returns defaultBook instead of null.
     */
    fun findBook(id: String): TwBook = books.find { it.id == id } ?: defaultBook
}
