/*
 * Builds the label shown for a picker.
 */
package com.example.schedule.ui.settings

/** 0:总档数提示;其他:选中行的文字。 */
class SelectionLabelMapper(
    private val items: List<String>,
    private val mode: Int
) : Function1<IntArray, String> {
    override fun invoke(selection: IntArray): String {
        return when (mode) {
            // Mode 0 never reads selection, so an empty array is accepted here. Other modes read
            // selection[0] and throw on an empty array or an index outside items.
            0 -> "共 ${items.size} 档 · 滑动或点任意一行选择"
            else -> items[selection[0]]
        }
    }
}
