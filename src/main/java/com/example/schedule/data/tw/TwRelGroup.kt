package com.example.schedule.data.tw

/** 词关系组。 */
data class TwRelGroup(
    val pos: String,
    val words: List<String>     // 书写形式列表
)
