/*
 * The six practice modes, in the order their ordinals are stored in settings and session
 * snapshots. TwFlows maps each mode to its nodes and steps; the hub shows label and description.
 */
package com.example.schedule.data.tw

enum class TwMode(val label: String, val description: String) {
    Smart("智能学习", "新词跟写、听写、默写，复习词认读后再听写默写"),
    Free("自由练习", "从学习进度起按顺序跟写，不计入复习"),
    Identify("认词", "看单词回想释义，认识或不认识"),
    Dictation("默写", "看释义默写单词，整词提交后判分"),
    Listen("听写", "只听发音拼写单词，逐字母检查"),
    Shuffle("随机复习", "从已学过的词中随机抽取默写");

    companion object {
        /** Every mode by ordinal, for looking up a stored ordinal. */
        val all: List<TwMode> = entries
    }
}
