package com.example.schedule.data.tw

// ===== 一次训练包 =====

data class TwTask(
    val mode: TwMode,
    val newWords: List<TwWord>,
    val reviewWords: List<TwWord>,
    val freeWords: List<TwWord> = emptyList(), // 免费复习
    val advanceBy: Int = newWords.size // 本局实际翻过几个新词
)
