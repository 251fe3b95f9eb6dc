/*
 * Applies resets that depend on the given route. Outside notices it clears the nav bar auto-hide
 * dismissal, and entering more collapses the More flow. Outside settings it also resets the page
 * canvas colour, except on theme pages, and restores the Default home style.
 */
package com.example.schedule.navigation

import androidx.compose.ui.graphics.Color
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.ui.settings.SettingsStyleHolder
import com.example.schedule.ui.theme.PageCanvas

internal class NavHostRouteEffects(
    private val route: String,
    private val isThemePage: Boolean,
) {
    suspend operator fun invoke() {
        // 离开通知页时清除导航栏自动隐藏的关闭状态
        if (route != "notices") {
            com.example.schedule.navigation.NavBarAutoHide.clearAutoHideDismissed()
        }
        // 进入更多页时重置展开状态，避免残留
        if (route == "more") {
            com.example.schedule.ui.more.MoreFlow.expandedState.value = false
        }
        // 不在设置页时：非主题元素页重置页面底色，并恢复主页基础皮肤
        if (route != "settings") {
            if (!isThemePage) {
                PageCanvas.color = Color.Transparent
            }
            // The style is shared state, so any route other than settings forces it back to
            // Default.
            val skinStyle = SettingsStyleHolder.styleState.value
            val homeDefault = SettingsHomeStyle.DEFAULT
            // Only assigns when the style differs.
            if (skinStyle != homeDefault) {
                SettingsStyleHolder.styleState.value = homeDefault
            }
        }
    }
}
