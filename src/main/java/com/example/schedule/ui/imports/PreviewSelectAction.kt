/*
 * Binds a fixed list index to a selection callback as a no-argument function.
 */
package com.example.schedule.ui.imports

/**
 * 预览列表中某项的点击回调。
 */
internal class PreviewSelectAction(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
