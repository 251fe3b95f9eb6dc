/*
 * Runs one of three callbacks, chosen by kind, over a single captured value and flag. Kind 0
 * filters tab items against a key set, kind 1 passes a blur radius to two layer calls, and any
 * other kind draws an accent line across the top of a draw scope. Callers must pair each kind with
 * the matching captured and argument types, or the casts throw.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.notice.RedesignSkin

// Shared invoke class for three lambdas, selected by [kind].
internal class NavMultiLambda(
    private val kind: Int,
    private val captured: Any?,
    private val enabled: Boolean,
) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val s = captured as Set<String>
            val item = it as TabItem
            // Every tab passes when enabled; otherwise only tabs whose key is not in the set.
            enabled || !s.contains(item.key)
        }
        1 -> {
            val blurProgress = captured as State<*>
            val enterBlur = it as GraphicsLayerScope
            // When the flag is off, the radius is fixed at 1f and the animated state is never
            // read.
            val radius = if (enabled) (blurProgress.value as Number).toFloat() else 1f
            enterBlur.scaleX = radius
            enterBlur.scaleY = radius
            Unit
        }
        else -> {
            val skin = captured as RedesignSkin
            val sel = it as DrawScope
            if (enabled) {
                // Horizontal line at y = 0.
                sel.drawLine(
                    skin.accent,
                    start = Offset(0f, 0f),
                    end = Offset(sel.size.width, 0f),
                    strokeWidth = with(sel) { 2.dp.toPx() },
                )
            }
            // Returns Unit whether or not the line was drawn, to fit the Any return type.
            Unit
        }
    }
}
