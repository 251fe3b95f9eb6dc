/*
 * What MainActivity shows before and around the first start: the loading screen until settings
 * have loaded, the dialog that picks the bottom-bar pages once the disclaimer is accepted, and the
 * offer to turn on timetable sync. Part of MainActivityKt, where the Java restart lambdas call them.
 */
@file:JvmName("MainActivityKt")
@file:JvmMultifileClass

package com.example.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.navigation.Screen
import com.example.schedule.navigation.tabItems
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.components.LocalLoaderDarkOverride
import com.example.schedule.ui.components.ShowLoader
import com.example.schedule.util.AdminGate

/**
 * 启动加载页：设置读出之前（及启动页延时中）显示。[dark] 为系统深色，[loaderAnim] 为所选加载动画；
 * [deferred] 时显示加载动画，否则只铺底色（不足一帧时不闪动画）。
 */
@Composable
fun LaunchLoadingScreen(dark: Boolean, loaderAnim: Int, deferred: Boolean = false) {
    // The background fills the whole screen whether or not the loader is shown, and [dark] picks
    // between two fixed colours, so the screen has a colour from the first frame while settings
    // load.
    Box(
        Modifier.fillMaxSize().background(if (dark) Color(0xFF111214) else Color(0xFFF7F7FA)),
        contentAlignment = Alignment.Center,
    ) {
        if (deferred) {
            // The loader gets the same dark flag that picked the background, so the two always
            // agree on dark or light.
            CompositionLocalProvider(LocalLoaderDarkOverride provides dark) {
                // The stored index is turned into a loader animation here, drawn at 96dp in the
                // centre of the Box.
                ShowLoader(LoaderAnim.fromIndex(loaderAnim), Modifier.size(96.dp))
            }
        }
    }
}

/**
 * 首次使用：选择底栏显示哪些页面。[onToggle] 返回 false 表示拒绝（例如关掉最后一个）。
 * 圈子相关页只在管理员解锁后列出。
 */
@Composable
fun NavTabsSetupDialog(
    settings: AppSettings,
    onDismiss: () -> Unit,
    onToggle: (String, Boolean) -> Boolean,
) {
    // The admin unlock state decides whether the campus pages are offered at all.
    val unlocked = AdminGate.isUnlocked()
    // More is never listed because it is where the pages that are switched off end up. Any other
    // tab is kept when the admin is unlocked, or when its key is not in CAMPUS_NAV_TABS.
    val pages = tabItems.filter { it.screen != Screen.More && (unlocked || it.key !in AdminGate.CAMPUS_NAV_TABS) }
    // A tap outside the dialog or the back button calls onDismiss, just as 完成 does, so either way
    // the dialog ends the same.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("选择底栏页面") },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // The hint sits inside the scrolling column, so it scrolls along with the rows
                // when the list is taller than 420dp.
                Text(
                    "打开的页面显示在底部导航栏，其余的在「更多」里；以后可在设置里调整。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // There is one row per remaining tab, in the order tabItems gives.
                pages.forEach { tab ->
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The icon has no content description because the label right after it
                        // already names the page.
                        Icon(tab.icon, contentDescription = null, modifier = Modifier.size(22.dp))
                        // Weight 1 lets the label take the free width and pushes the switch to the
                        // row's end.
                        Text(tab.label, Modifier.weight(1f))
                        // A key missing from navTabEnabled counts as off. The result of onToggle
                        // is not used here: the switch shows whatever settings holds at the next
                        // composition. A refused toggle (false) therefore leaves the switch where
                        // it was, as long as settings is unchanged.
                        Switch(
                            checked = settings.navTabEnabled[tab.key] == true,
                            onCheckedChange = { onToggle(tab.key, it) },
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("完成") } },
    )
}

/** 首次使用：开启教务课表自动同步（去导入页登录教务账号），或稍后再说。 */
@Composable
fun SyncOnboardingDialog(onEnable: () -> Unit, onLater: () -> Unit) {
    // Back or a tap outside calls onLater, the same as 以后再说. Only the confirm button calls
    // onEnable.
    AlertDialog(
        onDismissRequest = onLater,
        title = { Text("自动同步课表") },
        text = { Text("登录教务系统后，课表会定期在后台自动同步，调课、换教室都能及时更新。") },
        confirmButton = { TextButton(onClick = onEnable) { Text("去登录并开启") } },
        dismissButton = { TextButton(onClick = onLater) { Text("以后再说") } },
    )
}
