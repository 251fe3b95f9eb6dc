package com.example.schedule.data.tw

/** 句子原文及译文。 */
data class TwSentenceText(val text: String, val cn: String)
