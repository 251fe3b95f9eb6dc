/*
 * On every call it builds a fresh NavSkinV2DrawCtx from the stored fields and passes it with the
 * DrawScope to drawSkinDecor. shade becomes brand, level becomes selectedIndex and the item count
 * becomes tabCount.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class NavBarSkinTintLambda(
    val skin: NavSkinV2,
    val dark: Boolean, val spec: NavSkinV2Spec, val shade: Long, val level: Int, val items: List<*>,
    val color: Color,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // color goes in as fillOverride, and circle is not set, so the NavSkinV2DrawCtx default
        // for it applies.
        (p1 as DrawScope).drawSkinDecor(
            NavSkinV2DrawCtx(
                skin = skin,
                dark = dark,
                accent = Color(shade.toULong()),
                activeIndex = level,
                tabs = items,
                spec = spec,
                fill = color,
            )
        )
        return Unit
    }

}
