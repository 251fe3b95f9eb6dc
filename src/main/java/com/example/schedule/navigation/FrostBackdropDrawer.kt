/*
 * Draws a navigation bar background in two layers. First comes the captured frosted backdrop, with
 * its blur applied and shifted into place. Then comes the skin decoration built from the style
 * values. The backdrop step is skipped when there is no backdrop or it has no effect, but the
 * decoration is always drawn.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Constructor values pass straight into NavSkinV2DrawCtx: visible becomes dark, offset becomes
 * brand and styleIndex becomes selectedIndex. Only the size of items is used.
 */
class FrostBackdropDrawer(
    private val backdrop: FrostBackdrop?,
    private val skin: NavSkinV2,
    private val visible: Boolean,
    private val spec: NavSkinV2Spec,
    private val offset: Long,
    private val styleIndex: Int,
    private val items: List<*>,
    private val tint: Color?,
    private val offsetState: MutableState<Offset>,
) : (DrawScope) -> Unit {
    override fun invoke(s: DrawScope) = with(s) {
        // Draw the blurred backdrop layer, shifted from its capture origin to the current offset.
        backdrop?.let { bd ->
            bd.effect?.let { blur ->
                bd.layer.apply {
                    // Only reassign the effect when it changed.
                    if (renderEffect != blur) renderEffect = blur
                }
                // Example: a content origin of (100, 40) and an offset state of (20, 10) give a
                // shift of (80, 30).
                val dx = bd.contentOrigin.x - offsetState.value.x
                val dy = bd.contentOrigin.y - offsetState.value.y
                translate(left = dx, top = dy) {
                    drawLayer(bd.layer)
                }
            }
        }

        // Skin decoration on top of the backdrop.
        drawSkinDecor(
            NavSkinV2DrawCtx(
                skin = skin,
                dark = visible,
                spec = spec,
                accent = Color(offset.toULong()),
                activeIndex = styleIndex,
                tabs = items,
                fill = tint,
            ),
        )
    }
}
