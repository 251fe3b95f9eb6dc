/*
 * Describes a finished practice run: mode, new, review and wrong counts, minutes, total, accuracy,
 * and words paired with counts.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwWord

data class TwSummary(
    val mode: TwMode,
    val newCount: Int,
    val reviewCount: Int,
    val wrongCount: Int,
    val minutes: Int,
    val total: Int,
    val accuracy: Int,
    val wrongTop: List<Pair<String, Int>>,
)
