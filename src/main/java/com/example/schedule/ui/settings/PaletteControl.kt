/*
 * Describes each kind of control on the palette page as plain data plus a callback, so one when
 * over the sealed type can cover every variant. Values flow in through fields such as selected or
 * value, and user input flows back out only through the onSelect, onChange and onToggle lambdas.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Color

/**
 * 调色板页面上的单个控件。
 */
sealed interface PaletteControl {

    /** 带标题的说明文字。 */
    data class Note(
        val title: String = "合成结果（规则是可见的）",
        val body: String,
    ) : PaletteControl

    /**
     * selected is a position in options, while onSelect receives an option value, so the caller
     * maps between the two.
     */
    data class Segments(
        val label: String,
        val options: List<Any>,
        val selected: Int,
        val onSelect: (Any) -> Unit,
        val hint: String?,
    ) : PaletteControl

    /**
     * valueText is shown as given, so the caller formats value itself and keeps it within range.
     */
    data class Slider(
        val label: String,
        val value: Float,
        val range: ClosedFloatingPointRange<Float>,
        val lowHint: String,
        val highHint: String,
        val valueText: String,
        val onChange: (Float) -> Unit,
    ) : PaletteControl

    /**
     * selected holds option values rather than indices, and onToggle adds or removes one value at
     * a time.
     */
    data class Chips(
        val label: String = "形容词（最多三个，第一选是主调）",
        val options: List<Any>,
        val selected: List<Any>,
        val onToggle: (Any) -> Unit,
        val hint: String? = "色相用加权圆均值合成——「干净 + 书卷」不会被平均成脏绿",
    ) : PaletteControl

    /**
     * colors and labels are read as parallel lists, with selected and onSelect using the same
     * index into both.
     */
    data class Swatches(
        val label: String,
        val colors: List<Color>,
        val selected: Int,
        val onSelect: (Int) -> Unit,
        val labels: List<String>,
    ) : PaletteControl
}
