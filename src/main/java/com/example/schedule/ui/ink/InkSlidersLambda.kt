/*
 * Renders four labelled sliders and a hint line inside a column. Each slider is bound two ways to
 * one caller-owned integer state. The slider shows the state's current value, and its change
 * callback writes the new value straight back into the same state. Because of this binding, the
 * caller sees every adjustment without any extra wiring.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp

private class InkSlidersLambda(
    private val positionChaos: MutableIntState,
    private val strokeChaos: MutableIntState,
    private val alterChance: MutableIntState,
    private val typoChance: MutableIntState,
) : @androidx.compose.runtime.Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        InkSlider(
            label = "位置凌乱度",
            value = positionChaos.intValue,
            valueRange = 0f..100f,
            onValueChange = { positionChaos.intValue = it },
        )
        InkSlider(
            label = "字体笔画凌乱度",
            value = strokeChaos.intValue,
            valueRange = 0f..100f,
            onValueChange = { strokeChaos.intValue = it },
        )
        InkSlider(
            label = "涂改概率",
            value = alterChance.intValue,
            valueRange = 0f..100f,
            onValueChange = { alterChance.intValue = it },
        )
        // This last slider has a narrower range of 0 to 20, while the first three run from 0 to
        // 100. Its state therefore stays on a smaller scale than the others.
        InkSlider(
            label = "错别字",
            value = typoChance.intValue,
            valueRange = 0f..20f,
            onValueChange = { typoChance.intValue = it },
        )
        // The hint is static text drawn with the stroke colour from InkColors. It reads no state,
        // so it does not change as the sliders move.
        Text(
            text = "推荐：位置 8% · 笔画 20% · 涂改 3% —— 排列像认真写字的人，字迹像赶时间的人",
            color = InkColors.strokeColor,
            fontSize = 10.5.sp,
            lineHeight = 15.sp,
        )
    }
}
