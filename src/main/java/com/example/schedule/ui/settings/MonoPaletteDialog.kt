/*
 * The mono palette fine-tuning dialog (hue, paper lightness, spread, paper temperature, night
 * reading) and two no-argument composable lambdas that draw nothing.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.theme.MonoInput
import com.example.schedule.ui.theme.MonoPaper
import com.example.schedule.ui.theme.PaletteKind

internal val monoPaletteDialogLambda1: @Composable () -> Unit = {}

internal val monoPaletteDialogLambda2: @Composable () -> Unit = {}

/**
 * 单色深浅微调：以当前的色相、纸底明度、层次跨度、纸底色温下标与夜读开关打开单色调色面板，
 * 保存时把五个值按同一顺序交给 [onConfirm]；关闭则不保存。
 */
@Composable
fun MonoPaletteDialog(
    hue: Float,
    paperLightness: Float,
    spread: Float,
    paper: Int,
    dark: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Float, Float, Float, Int, Boolean) -> Unit,
) {
    val mono = MonoInput(hue, paperLightness, spread, MonoPaper.entries.getOrElse(paper) { MonoPaper.COOL }, dark)
    PaletteParamsDialog(PaletteKind.MONO, AppSettings().fromSettings(PaletteKind.MONO).copy(mono = mono), onDismiss) {
        onConfirm(it.mono.hue, it.mono.paperLightness, it.mono.spread, it.mono.paper.ordinal, it.mono.dark)
    }
}
