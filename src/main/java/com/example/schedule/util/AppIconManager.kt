/*
 * Lists the launcher icon aliases as (key, alias component name, display label) triples.
 */
package com.example.schedule.util

/** launcher 图标别名：key、别名组件名、显示名。 */
object AppIconManager {
    val icons: List<Triple<String, String, String>> = listOf(
        Triple("user", "AliasUser", "照片"),
        Triple("peach", "AliasPeach", "蜜桃"),
        Triple("lake", "AliasLake", "湖水"),
        Triple("berry", "AliasBerry", "夜莓")
    )
}
