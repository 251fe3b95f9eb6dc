/*
 * Turns a 1-based pair of big-period numbers into a label showing the first block's start time and
 * the last block's end time.
 */
package com.example.schedule.ui.share

import com.example.schedule.util.ClassTime

class ClassPeriodFormatter : (Pair<Int, Int>) -> String {
    override fun invoke(p1: Pair<Int, Int>): String {
        val blocks = ClassTime.bigBlocks
        // For example, (2, 3) reads blocks[1] and blocks[2]. A 0 or an index past the list throws.
        val start = blocks[p1.first - 1]
        val end = blocks[p1.second - 1]
        val span = if (p1.first == p1.second) "${p1.first}大节" else "${p1.first}-${p1.second}大节"
        return "$span（${start.start} - ${end.end}）"
    }
}
