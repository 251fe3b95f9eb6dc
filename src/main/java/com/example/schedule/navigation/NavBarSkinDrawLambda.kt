/*
 * On every call it builds a fresh NavSkinV2DrawCtx from the stored fields, with circle set true,
 * and hands it with the DrawScope to drawSkinDecor.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class NavBarSkinDrawLambda(
    val skin: NavSkinV2,
    val dark: Boolean, val spec: NavSkinV2Spec, val tint: Long, val level: Int, val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Only the size of items is used, as tabCount; tint becomes brand and level becomes
        // selectedIndex.
        (p1 as DrawScope).drawSkinDecor(
            NavSkinV2DrawCtx(
                skin = skin,
                dark = dark,
                accent = Color(tint.toULong()),
                activeIndex = level,
                tabs = items,
                spec = spec,
                round = true,
            )
        )
        return Unit
    }

}
