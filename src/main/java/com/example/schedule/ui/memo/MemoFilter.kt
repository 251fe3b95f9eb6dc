/*
 * The filter chips of the memo screen, in the order they are shown; label is the chip text.
 */
package com.example.schedule.ui.memo

/** 备忘列表筛选。 */
enum class MemoFilter(val label: String) {
    ALL("全部"),
    TODO("未完成"),
    DONE("已完成"),
    HOMEWORK("作业"),
}
