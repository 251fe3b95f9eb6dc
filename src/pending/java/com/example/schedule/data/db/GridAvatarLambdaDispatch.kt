/*
 * Runs several single-argument callbacks through one function object that holds three captured
 * references, with caseIndex picking the branch. Case 0 forwards a semester replacement to the
 * course DAO with the continuation. Case 1 draws a scaled icon into a DrawScope, and any other
 * index fills a lazy grid from a state-held list.
 */
package com.example.schedule.data.db

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.schedule.navigation.CandyClock
import com.example.schedule.navigation.CandyColors
import com.example.schedule.navigation.CandyIcon
import com.example.schedule.navigation.drawIcon
import com.example.schedule.ui.game.GameMappingLambda
import com.example.schedule.ui.game.GridAvatarCell
import kotlin.coroutines.Continuation

// One Function1 shared by several one-argument callbacks; caseIndex picks the one that runs.
class GridAvatarLambdaDispatch(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> CourseDao.DefaultImpls.replaceSemester(first as CourseDao_Impl, second as String, third as List<Course>, p1 as Continuation<Unit>)
        1 -> {
            val painter = first as CandyIcon
            val color = second as CandyColors
            val pulse = third as CandyClock
            val scope = p1 as DrawScope
            // icons are drawn on a 24-unit grid and scaled to the canvas
            val scale = scope.size.width / 24f
            val ctx = scope.drawContext
            // The canvas size is saved here so that it can be put back once drawing ends.
            val key = ctx.size
            ctx.canvas.save()
            try {
                ctx.transform.scale(scale, scale, Offset.Zero)
                drawIcon(scope, pulse, color, painter)
            } finally {
                ctx.canvas.restore()
                ctx.size = key
            }
            Unit
        }
        else -> {
            val matched = (first as State<List<Any?>>).value
            val selected = second as MutableState<String?>
            val browsed = third as MutableState<String?>
            val scope = p1 as LazyGridScope
            // GameMappingLambda(5) is used as the key function for the grid items.
            val key = GameMappingLambda(5) as (Any?) -> Any
            // Every cell receives both mutable states, so a change made inside one cell is seen by
            // all of them.
            scope.items(matched, key) { item -> GridAvatarCell(item, selected, browsed) }
            Unit
        }
    }
}
