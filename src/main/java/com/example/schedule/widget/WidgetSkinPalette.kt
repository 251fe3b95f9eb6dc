/*
 * Holds one skin's colour roles as ARGB longs plus a mode, and serializes them to a compact JSON
 * string.
 */
package com.example.schedule.widget

import org.json.JSONObject

/** Glance 角色 ARGB */
data class WidgetSkinPalette(
    val mode: Int,
    val bg: Long,
    val chip: Long,
    val timeChip: Long,
    val badgeBg: Long,
    val primary: Long,
    val accent: Long,
    val textPrimary: Long,
    val textSecondary: Long,
    val textNote: Long,
    val onPrimary: Long
) {
    /**
     * Keys are abbreviated, so any reader must use the same short names, such as tp for
     * textPrimary.
     */
    fun toJson(): String = JSONObject().apply {
        put("m", mode)
        put("bg", bg)
        put("c", chip)
        put("tc", timeChip)
        put("bb", badgeBg)
        put("p", primary)
        put("a", accent)
        put("tp", textPrimary)
        put("ts", textSecondary)
        put("tn", textNote)
        put("op", onPrimary)
    }.toString()
}
