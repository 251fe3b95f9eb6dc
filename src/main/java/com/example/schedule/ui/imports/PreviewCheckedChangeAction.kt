/*
 * Binds a fixed list index to a toggle callback and fires a light haptic tap first; only the index
 * is forwarded, not the checked value.
 */
package com.example.schedule.ui.imports

import com.example.schedule.util.Haptics

/**
 * 预览列表中某项开关切换的回调。
 * 切换时触发触感反馈。
 */
internal class PreviewCheckedChangeAction(
    private val onCheckedChange: (Int) -> Unit,
    private val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        Haptics.tapLight()
        onCheckedChange(index)
    }
}
