/*
 * Two draw callbacks: kind 0 fills the given DrawScope with the color and then draws the captured
 * content, and kind 1 draws the tab's illustration (drawTabIcon) for the route in the color.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class NavBarIllustrationDraw private constructor(
    private val kind: Int,
    private val color: Color,
    private val payload: Any,
) : (Any?) -> Unit {
    constructor(color: Color, scope: ContentDrawScope) : this(0, color, scope)
    constructor(color: Color, route: String) : this(1, color, route)

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = payload as ContentDrawScope
                val recordScope = p1 as DrawScope
                // The fill comes before drawContent so that the content paints over it.
                recordScope.drawRect(color)
                scope.drawContent()
            }
            else -> (p1 as DrawScope).drawTabIcon(payload as String, color)
        }
    }
}
