/*
 * Callable that serves two receivers, chosen by kind. For kind 0 it fills a LazyListScope with
 * lobby rooms read from the state list. For other kinds it draws gold particles on a DrawScope,
 * using the state as the animation time and the payload as particle triples. The payload and
 * receiver are cast to match kind, so a mismatched pair throws ClassCastException.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.glance.appwidget.a_2
import kotlin.math.sin

class LiarLobbyContentBlock(
    val state: State<*>,
    val payload: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    // 0 fills the lobby room list; any other value draws the rising particles
    override operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val viewModel = payload as LiarViewModel
                val scope = receiver as LazyListScope
                // An empty list yields a single item under the fixed key "empty" instead of room
                // rows.
                if ((state.value as List<*>).isEmpty()) {
                    scope.item(key = "empty", content = `ComposableSingletons$LiarLobbyScreenKt`.emptyRoomsContent)
                } else {
                    val items = state.value as List<*>
                    val keyFunction = LiarLobbyKeyFunction(2)
                    val count = items.size
                    // The count plus index-based key, type and content functions all capture the
                    // same list snapshot.
                    scope.items(count, LiarLobbyItemKey(items, keyFunction), LiarLobbyItemType(items), LiarLobbyItemContent(items, viewModel))
                }
            }
            else -> {
                val particles = payload as Iterable<*>
                val scope = receiver as DrawScope
                val t = (state.value as Number).toFloat()
                // Each triple is read as an x fraction, a multiplier on t and an added phase.
                for (element in particles) {
                    val triple = element as Triple<*, *, *>
                    val xFraction = (triple.first as Number).toDouble()
                    // Position along the particle's path, wrapping at 1
                    val progress = ((t * (triple.second as Number).toDouble() + (triple.third as Number).toDouble()) % 1.0).toFloat()
                    val height = Size.b(scope.e())
                    val remaining = 1.0f - progress
                    val baseX = (xFraction * Size.e(scope.e())).toFloat()
                    // Completes two sine cycles over one trip along the path.
                    val wave = sin(6.28f * progress * 2.0f)
                    // Sways around baseX by at most 0.02 times the same factor that scales baseX.
                    val x = Size.e(scope.e()) * wave * 0.02f + baseX
                    // Rises, then falls to zero at the end of the path; at progress 0.3 this is
                    // 0.42 × 0.7 × 2 = 0.588.
                    val fade = (1.4f * progress).coerceAtMost(1.0f) * remaining * 2.0f
                    // Alpha is held to 0–0.8. The radius grows from one to two times the scaled
                    // 0.018 as progress runs from 0 to 1, and y moves from height toward 0.
                    scope.drawCircle(
                        color = goldColor.copy(alpha = fade.coerceIn(0.0f, 0.8f)),
                        radius = (progress + 1.0f) * a_2.a(scope, 0.018f),
                        center = Offset(x, height * remaining),
                    )
                }
            }
        }
    }
}
