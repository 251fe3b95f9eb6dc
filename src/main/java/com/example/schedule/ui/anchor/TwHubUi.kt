/*
 * Holds one snapshot of the word hub state and derives display numbers and labels from it.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwBook
import com.example.schedule.data.tw.TwSettings
import kotlin.math.min

/** 单词 HUB 首页 UI 状态：含今日进度与设置 */
data class TwHubUi(
    val loading: Boolean,
    val book: TwBook,
    val total: Int,
    val learned: Int,
    val mastered: Int,
    val favorite: Int,
    val due: Int,
    val newAvailable: Int,
    val dailyNew: Int,
    val reviewRatio: Int,
    val todayNew: Int,
    val todayReview: Int,
    val todayWrong: Int,
    val todayMinutes: Int,
    val todaySpendMs: Long,
    val streak: Int,
    val mode: Int,
    val prefs: TwSettings.Prefs,
    val loadMs: Long,
    val error: String?
) {
    /**
     * Caps new words and reviews separately. For example, dailyNew 20, newAvailable 5, due 100 and
     * reviewRatio 3 give 5 + min(100, 60) = 65.
     */
    fun dailyPlanCount(): Int {
        val planOld = min(dailyNew, newAvailable)
        val planDue = min(due, dailyNew * reviewRatio)
        return planDue + planOld
    }

    fun learnedFraction(): Float =
        if (total <= 0) 0f else learned.toFloat() / total

    fun learnedPercentText(): String {
        // Below 10% one decimal is kept, so 3 of 1000 gives 0.3%; otherwise the percent is
        // truncated, so 0.157 gives 15%.
        if (total <= 0 || learned <= 0) return "0%"
        val f = learnedFraction()
        return if (f >= 0.1f) "${(f * 100).toInt()}%"
        else "%.1f%%".format(f * 100)
    }

    /**
     * Spend under a minute shows as below one minute, not zero.
     */
    fun todayMinutesText(): String = when {
        todaySpendMs <= 0L -> "0 分"
        todayMinutes > 0 -> "$todayMinutes 分"
        else -> "<1 分"
    }
}
