/*
 * The seven two-player arcade games a room can hold. `id` is the game-type string the server
 * stores on a room and that createArcadeEngine maps to an engine; `title` is the card's icon,
 * `label` its name and `subtitle` the line a selected card shows.
 */
package com.example.schedule.ui.arcade

enum class ArcadeGameType(
    val id: String,
    val title: String,
    val label: String,
    val subtitle: String,
) {
    TANK("TANK", "🛡️", "坦克大战", "守住基地，消灭敌方坦克"),
    CONTRA("CONTRA", "🔫", "魂斗罗", "横版射击，击败关底首领"),
    MARIO("MARIO", "🍄", "踩怪对决", "跳上对手的头顶得分"),
    SNOWBROS("SNOWBROS", "☃️", "雪人兄弟", "喷雪冻住敌人再踢走"),
    TMNT("TMNT", "🐢", "忍者神龟", "清版格斗 · 简单"),
    DINOSAUR("DINOSAUR", "🦖", "恐龙快打", "清版格斗 · 普通"),
    DOUBLED("DOUBLED", "🐉", "双截龙", "清版格斗 · 困难");

    companion object {
        /** The type whose id is [id], or null for an id no game has. */
        fun fromId(id: String?): ArcadeGameType? = entries.firstOrNull { it.id == id }
    }
}
