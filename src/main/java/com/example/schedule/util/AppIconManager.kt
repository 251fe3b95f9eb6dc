/*
 * Lists the launcher icon aliases as (key, alias component name, display label) triples, and
 * switches the launcher icon by enabling one alias and disabling the others.
 */
package com.example.schedule.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** launcher 图标别名：key、别名组件名、显示名。 */
object AppIconManager {
    val icons: List<Triple<String, String, String>> = listOf(
        Triple("user", "AliasUser", "照片"),
        Triple("peach", "AliasPeach", "蜜桃"),
        Triple("lake", "AliasLake", "湖水"),
        Triple("berry", "AliasBerry", "夜莓")
    )

    /** 启用 [key] 对应的别名，其余别名全部禁用（DONT_KILL_APP：不让系统杀进程）。 */
    fun switchIcon(context: Context, key: String) {
        for ((k, alias, _) in icons) {
            val state = if (k == key) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, "com.example.schedule.$alias"), state, PackageManager.DONT_KILL_APP
            )
        }
    }
}
