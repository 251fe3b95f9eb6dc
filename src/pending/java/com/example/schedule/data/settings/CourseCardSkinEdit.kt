/*
 * Stores the selected course card skin id, clamped into the range of known skins.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

import com.example.schedule.ui.week.CourseCardSkin

// 课程卡片皮肤 id —— Int,夹到 0..最大皮肤 id 的合法区间避免脏值。
internal class CourseCardSkinEdit(
    private val skin: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The upper bound is recomputed from the CourseCardSkin ids on every call, so a new entry
        // widens the range while the lower bound stays 0.
        val max = CourseCardSkin.entries.maxOf { it.id }
        prefs[SettingsRepository.Keys.courseCardSkin] = skin.coerceIn(0, max)
    }
}
