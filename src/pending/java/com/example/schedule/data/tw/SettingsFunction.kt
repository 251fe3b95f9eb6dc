/*
 * A single callable whose kind selects either a preferences edit, which returns Unit, or an
 * integer scaling of its argument, which returns an Int.
 */
package com.example.schedule.data.tw

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.ranges.coerceIn

/** kind 0–3 写入整数设置，4–7 按比例计算偏移量 */
class SettingsFunction(val value: Int, val kind: Int) :
    (Any?) -> Any {
    /**
     * Any kind outside 0–6, negative ones included, falls to the last branch.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val p = p1 as MutablePreferences
            // Clamped before storing, e.g. value 70 stores 64 and value 10 stores 28.
            p[TwSettings.fontSizeKey] = value.coerceIn(28, 64)
            Unit
        }

        1 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.dayIndexKey] = value.coerceIn(0, 6)
            Unit
        }

        2 -> {
            val p = p1 as MutablePreferences
            p[TwSettings.dailyCountKey] = value.coerceIn(5, 100)
            Unit
        }

        3 -> {
            val p = p1 as MutablePreferences
            // Unlike the other integer settings, bookId is stored without clamping.
            p[TwSettings.bookIdKey] = value
            Unit
        }

        4 -> {
            val t = p1 as Int
            // Integer division truncates toward zero: t=10 and value=3 give 30/8 = 3; kind 6 gives
            // the same result with the sign flipped.
            t * value / 8
        }

        5 -> {
            val t = p1 as Int
            t * value
        }

        6 -> {
            val t = p1 as Int
            (-value) * t / 8
        }

        else -> {
            val t = p1 as Int
            (-value) * t
        }
    }

}
