/*
 * Turns one kind code into a no-argument click callback, casting target and argument to whatever
 * that branch needs. Kind 0 guards a callback with a Boolean state, kind 1 opens the More flow
 * then navigates, and every other kind sets a StatsViewModel range.
 */
package com.example.schedule.ui.imports

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.example.schedule.ui.more.MoreFlow
import com.example.schedule.ui.stats.StatsRange
import com.example.schedule.ui.stats.StatsViewModel

/**
 * 按 [kind] 分派的点击回调：
 * 0 = 状态为 false 时执行回调；1 = 展开「更多」后导航到路由；其余 = 切换统计范围。
 */
class ImportActions(private val target: Any?, private val kind: Int, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = argument as MutableState<Boolean>
                val current = id.value
                val target = target as () -> Unit
                // Runs the callback only while the state holds false.
                if (current) Unit else target()
            }
            1 -> {
                val target = target as NavController
                val block = argument as String
                MoreFlow.expandedState.value = true
                target.navigate(block)
            }
            else -> {
                val range = target as StatsViewModel
                val unit = argument as StatsRange
                range.rangeState.value = unit
            }
        }
    }
}
