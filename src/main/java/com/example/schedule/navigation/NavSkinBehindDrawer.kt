/*
 * Draws a skin's decoration behind the navigation content. Each call builds a fresh
 * NavSkinV2DrawCtx from the captured fields and hands it to drawSkinDecor, so the decoration
 * follows the selected index and tab count given at construction.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** drawBehind 层绘制：按当前皮肤把装饰画在内容之下。 */
class NavSkinBehindDrawer(
    val skin: NavSkinV2,
    val dark: Boolean,
    val spec: NavSkinV2Spec,
    val currentIndex: Int,
    val items: List<*>,
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        // tabCount comes from items.size, so an empty list gives zero tabs. The primary colour is
        // fixed here rather than taken from the spec.
        draw.drawSkinDecor(
            NavSkinV2DrawCtx(
                skin = skin,
                dark = dark,
                spec = spec,
                accent = Color(0xFF0A84FF),
                activeIndex = currentIndex,
                tabs = items,
            ),
        )
    }
}
