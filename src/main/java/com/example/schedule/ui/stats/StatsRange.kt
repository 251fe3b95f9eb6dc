/*
 * The semester ranges the statistics screens can show. The statsDetail route passes the ordinal,
 * and the range tabs show the labels in this order.
 */
package com.example.schedule.ui.stats

enum class StatsRange(val label: String) {
    CURRENT("本学期"),
    PREVIOUS("上学期"),
    ALL("全部")
}
