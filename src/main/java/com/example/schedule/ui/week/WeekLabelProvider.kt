/*
 * Builds the wheel's subtitle from the selected row. It reads `allMode` on every call, so the text
 * follows the mode toggle.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.MutableState
import com.example.schedule.util.WeekCalculator
import java.time.LocalDate

/** 滚轮副标题：所选周的日期范围（今天所在周加注「本周」），「全部课表」模式下为叠加提示。 */
class WeekLabelProvider(
    val totalWeeks: Int,
    val semesterStart: LocalDate,
    val currentWeek: Int,
    val allMode: MutableState<Boolean>,
) : (IntArray) -> String {
    override fun invoke(indices: IntArray): String {
        // Even though the index is ignored in all-courses mode, it is still read, so an empty
        // array throws in either mode.
        val week = indices[0] + 1
        return if (allMode.value) {
            "所有周次课程叠加显示 · 本学期共 $totalWeeks 周"
        } else {
            val mon = WeekCalculator.mondayOfWeek(semesterStart, week)
            // The range runs over seven days, e.g. a Monday of 3 March gives "3 月 3 日 – 3 月 9 日".
            val sun = mon.plusDays(6)
            val range =
                "${mon.monthValue} 月 ${mon.dayOfMonth} 日 – ${sun.monthValue} 月 ${sun.dayOfMonth} 日"
            "$range${if (week == currentWeek) " · 本周" else ""} · 本学期共 $totalWeeks 周"
        }
    }
}
