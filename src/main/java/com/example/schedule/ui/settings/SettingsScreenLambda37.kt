/*
 * Composable text warning that the schedule share on the server will be deleted, sent links will
 * show revoked, and this feature will turn off.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreenLambda37 {
    val lambda37: @Composable () -> Unit = {
        Text("服务器上的课表分享将被删除，已发出的链接打开后显示「已撤销」，同时关闭本功能。")
    }
}
