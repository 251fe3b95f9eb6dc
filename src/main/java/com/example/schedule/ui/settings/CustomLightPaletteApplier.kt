/*
 * A function object that turns the picked source and decoration colors into ARGB ints. It stores
 * them, together with brightness and saturation, as the custom light palette, then selects the
 * CUSTOM skin and hides the picker. (Named apart from the Java CustomPaletteApplier, which applies
 * the dark palette.)
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.example.schedule.ui.theme.ScheduleSkin

/** 保存自定义浅色配色，切到 CUSTOM 皮肤并关闭取色弹窗。 */
internal class CustomLightPaletteApplier(
    private val viewModel: SettingsViewModel,
    private val pickerVisible: MutableState<Boolean>,
) : (Color, Color, Float, Float) -> Unit {
    override fun invoke(source: Color, deco: Color, bright: Float, sat: Float) {
        val light = source.toArgb()
        val decoArgb = deco.toArgb()
        viewModel.setCustomLightPalette(light, decoArgb, bright, sat)
        // The skin is stored by enum ordinal, so reordering ScheduleSkin constants changes which
        // skin a saved number selects.
        viewModel.setScheduleSkin(ScheduleSkin.CUSTOM.ordinal)
        pickerVisible.value = false
    }
}
