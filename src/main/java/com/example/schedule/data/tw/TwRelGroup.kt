package com.example.schedule.data.tw

/** 词关系组。 */
data class TwRelGroup(
    val pos: String,
    val words: List<TwPair>     // 书写形式与释义
)
