/*
 * Stores every photo-palette setting inside a single edit call, so the tone, its three tuning
 * values, the guard flag and the palette choice are written together rather than one key at a
 * time; each number is clamped first.
 */
package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.CUSTOM_DARK_K
import com.example.schedule.data.settings.SettingsRepository.Keys.CUSTOM_KIND_K
import com.example.schedule.data.settings.SettingsRepository.Keys.PHOTO_BLUR_K
import com.example.schedule.data.settings.SettingsRepository.Keys.PHOTO_GUARD_K
import com.example.schedule.data.settings.SettingsRepository.Keys.PHOTO_INDEX_K
import com.example.schedule.data.settings.SettingsRepository.Keys.PHOTO_SHIFT_K
import com.example.schedule.data.settings.SettingsRepository.Keys.PHOTO_VIS_K
import com.example.schedule.ui.theme.PhotoTone

/**
 * 保存"照片配色"：色调 tone 及各项微调，数值先夹到各自的有效范围内。
 * 同时把配色方案切到照片配色，并清除深色开关。
 */
suspend fun SettingsRepository.setPhotoPalette(
    tone: Int, strength: Float, range: Float, offset: Float, enabled: Boolean,
) {
    edit { s ->
        s[PHOTO_INDEX_K] = tone.coerceIn(0, PhotoTone.entries.lastIndex)
        // Strength is a fraction: 1.4 is stored as 1.0, and -0.2 as 0.0.
        s[PHOTO_VIS_K] = strength.coerceIn(0f, 1f)
        s[PHOTO_BLUR_K] = range.coerceIn(0f, 60f)
        // Unlike range, offset may be negative: -75 becomes -60.
        s[PHOTO_SHIFT_K] = offset.coerceIn(-60f, 60f)
        s[PHOTO_GUARD_K] = enabled
        // 配色方案切换为照片配色（PaletteKind 中的常量值 5）。
        s[CUSTOM_KIND_K] = 5
        s[CUSTOM_DARK_K] = false
    }
}
