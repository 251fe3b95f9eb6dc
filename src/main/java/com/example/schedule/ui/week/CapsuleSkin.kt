/*
 * The capsule toolbar styles of the week timetable (toolbar styles 11 to 13) and the card material
 * each of them gives the course cards. fromId maps the stored toolbar style to its capsule skin,
 * or null for the other toolbar styles, whose cards follow the course card skin.
 */
package com.example.schedule.ui.week

/** 胶囊课程卡的材质；时间轴按序号选取卡片样式（0 玻璃、1 纯色、2 磨砂）。 */
enum class CapsuleCardMaterial { GLASS, SOLID, FROSTED }

/** 胶囊工具栏样式及其课程卡材质。 */
enum class CapsuleSkin(val id: Int, val material: CapsuleCardMaterial) {
    GLASS(11, CapsuleCardMaterial.GLASS),
    SOLID(12, CapsuleCardMaterial.SOLID),
    FROSTED(13, CapsuleCardMaterial.FROSTED);

    companion object {
        /** 工具栏样式 id 对应的胶囊皮肤；非胶囊样式为 null。 */
        fun fromId(id: Int): CapsuleSkin? = entries.find { it.id == id }
    }
}
