/*
 * holder carries the state for each kind. For drags it is a Ref.FloatRef shared with the caller,
 * so totals persist across calls; otherwise it is a NavSkinV2Spec whose sideMargin feeds the width
 * formula.
 */
package com.example.schedule.navigation

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

// Kind 0 adds a drag delta to the running total and consumes the change;
// any other kind computes the width of one tab from the available width.
class CardRestarter(
    val kind: Int, val holder: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val accW = holder as Ref.FloatRef
                val ev = p1 as PointerInputChange
                val delta = p2 as Float
                accW.element += delta
                ev.consume()
                Unit
            }

            else -> {
                // For example, availW 360, hPadDp 12 and 4 tabs give (360 − 24 − 24 − 18) / 4 − 8
                // = 65.5; with zero tabs the Float division yields a non-finite value, not an
                // exception.
                val spec = holder as NavSkinV2Spec
                val availW = p1 as Float
                val tabCount = p2 as Int
                (availW - 24f - spec.sideMargin * 2 - (tabCount - 1) * 6f) / tabCount - 8f
            }
        }
    }

}
