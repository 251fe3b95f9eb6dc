/*
 * Handles several notice-screen callbacks through one function object, with kind choosing how
 * first, second and the argument are cast and used. The cases are selecting a source, opening a
 * notice's detail route, clearing a flag before passing on a source, a keyboard action, and
 * drawing a search-bar highlight. Every cast is unchecked, so each kind must get matching values
 * or a ClassCastException is thrown.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.navigation.Screen
import com.example.schedule.util.Haptics

internal class NoticeActionLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val model = first as NoticeViewModel
                val state = second as MutableState<Int>
                val source = arg as NoticeSource
                model.selectSource(source)
                // The int state is reset to 0 every time a source is chosen, even when the same
                // source is chosen again.
                state.value = 0
            }
            1 -> {
                val controller = first as NavController
                val function = second as () -> String?
                val item = arg as NoticeListItem
                Haptics.tapLight()
                // The route's second value comes from calling the supplied function at tap time,
                // so it reflects the current result and may be null.
                val s = function()
                controller.navigate(Screen.noticeDetailRoute(item.url, s), NoticeLambda(4))
            }
            2 -> {
                val function = first as (NoticeSource) -> Unit
                val state = second as MutableState<Boolean>
                val source = arg as NoticeSource
                // The flag is cleared before the callback runs, so it is already false when
                // function receives the source.
                state.value = false
                function(source)
            }
            3 -> {
                val controller = first as NavController
                val source = second as NoticeSource
                val item = arg as NoticeListItem
                Haptics.tapLight()
                // This works like kind 1, except that the route takes the fixed source's name
                // instead of a computed string.
                val s = source.name
                controller.navigate(Screen.noticeDetailRoute(item.url, s), NoticeLambda(28))
            }
            4 -> {
                val function = first as () -> Any?
                val controller = second as SoftwareKeyboardController?
                arg as KeyboardActionScope
                function()
                // Hiding is skipped when no keyboard controller is available.
                controller?.hide()
            }
            else -> {
                val palette = first as NeumorphPalette
                val state = second as State<Float>
                with(arg as DrawScope) {
                    // Skip drawing while the highlight is effectively invisible
                    if (!(state.value <= 0.01f)) {
                        // Alphas scale with state.value, so at 0.5 the fill uses 0.21 on the dark
                        // side and 0.35 on the light side, drawn corner to corner.
                        drawRect(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    palette.darkShadow.copy(alpha = state.value * 0.42f),
                                    Color.Transparent,
                                    palette.lightShadow.copy(alpha = state.value * 0.7f)
                                ),
                                start = Offset.Zero,
                                end = Offset(size.width, size.height)
                            )
                        )
                        // This brush has no start or end, so linearGradient's defaults apply. Its
                        // edge alphas are higher than the fill's, giving 0.275 and 0.45 at state
                        // 0.5.
                        val gradient = Brush.linearGradient(
                            listOf(
                                palette.darkShadow.copy(alpha = state.value * 0.55f),
                                Color.Transparent,
                                palette.lightShadow.copy(alpha = state.value * 0.9f)
                            )
                        )
                        // SearchBarRadius is converted with the current density so that the
                        // outline corners match it in pixels. The stroke is 1.5dp wide.
                        val radius = SearchBarRadius.toPx()
                        drawRoundRect(
                            brush = gradient,
                            cornerRadius = CornerRadius(radius, radius),
                            style = Stroke(width = 1.5.dp.toPx())
                        )
                    }
                }
            }
        }
    }
}
