/*
 * Packs several small callbacks into one function object, with kind choosing the behaviour and
 * target and arg cast to whatever that kind expects. A mismatched type throws ClassCastException.
 * Kind 0 navigates to a course by its Long id, 1 saves the card order, 2 and 3 draw decorations,
 * and 4 forwards a date to a callback.
 */
package com.example.schedule.ui.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.example.schedule.navigation.Screen
import kotlin.math.roundToInt

class HomeActionLambda(private val kind: Int, private val target: Any) : kotlin.Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Any kind other than 0 to 4 reads the Animatable target's current value as a horizontal
        // offset, so 12.6 becomes IntOffset(13, 0).
        return when (kind) {
            0 -> { (target as androidx.navigation.NavController).navigate(Screen.courseRoute(arg as Long)); Unit }
            1 -> { val vm = target as com.example.schedule.ui.home.HomeViewModel; val list = arg as List<*>; @Suppress("UNCHECKED_CAST") vm.saveHomeCardOrder(list as List<String>); Unit }
            // Ruled lines every 28dp, starting 28dp below the top, so an area 100dp tall gets
            // lines at 28, 56 and 84dp.
            2 -> { val scope = arg as androidx.compose.ui.graphics.drawscope.DrawScope; with(scope) { var y = 28.dp.toPx(); while (y < scope.size.height) { scope.drawLine(color = QuoteMaterials.umberGlaze, start = Offset(0f, y), end = Offset(scope.size.width, y), strokeWidth = 1.dp.toPx()); y += 28.dp.toPx() } } }
            // Two soft glows centred on the top-left and top-right corners, with a radius of 55%
            // of the smaller side, fading from 12% alpha primary or secondary to transparent.
            3 -> { val sk = target as com.example.schedule.ui.theme.SkinSpec; val scope2 = arg as androidx.compose.ui.graphics.drawscope.DrawScope; scope2.drawCircle(brush = androidx.compose.ui.graphics.Brush.radialGradient(colors = listOf(sk.primary.copy(alpha = 0.12f), androidx.compose.ui.graphics.Color.Transparent), center = androidx.compose.ui.geometry.Offset(0f, 0f), radius = scope2.size.minDimension * 0.55f), radius = scope2.size.minDimension * 0.55f, center = androidx.compose.ui.geometry.Offset(0f, 0f)); scope2.drawCircle(brush = androidx.compose.ui.graphics.Brush.radialGradient(colors = listOf(sk.secondary.copy(alpha = 0.12f), androidx.compose.ui.graphics.Color.Transparent), center = androidx.compose.ui.geometry.Offset(scope2.size.width, 0f), radius = scope2.size.minDimension * 0.55f), radius = scope2.size.minDimension * 0.55f, center = androidx.compose.ui.geometry.Offset(scope2.size.width, 0f)) }
            4 -> { @Suppress("UNCHECKED_CAST") val receiver = target as kotlin.Function1<java.time.LocalDate, kotlin.Unit>; receiver.invoke(arg as java.time.LocalDate); Unit }
            else -> { val offsetX = target; IntOffset((offsetX as androidx.compose.animation.core.Animatable<Float, *>).value.roundToInt(), 0) }
        }
    }
}
