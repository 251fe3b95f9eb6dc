package com.example.schedule.data.tw

/**
 * 全路线进度快照。
 */
data class TwSnapshot(
    val mode: Int,

    // --- 本轮任务上下文 ---
    val newNodeKeys: List<String>,
    val reviewNodeKeys: List<String>,

    // --- 节点级游标 ---
    val node: Int,
    val step: Int,
    val phase: Int,
    val groupStart: Int,
    val sub: Int,
    val index: Int,
    val stepOrder: List<String>,

    // --- 节点内累积 ---
    val wrong: List<String>,
    val clear: List<String>,
    val wrongAll: List<String>,
    val wrongTimes: Map<String, Int>,
    val learned: List<String>,
    val spendMs: Long,
    val startedAt: Long,

    // --- 本局免费复习的词 ---
    val freeNodeKeys: List<String>,

    // --- 本局实际翻过的新词条数 ---
    val advanceBy: Int,

    val bookId: String
)
