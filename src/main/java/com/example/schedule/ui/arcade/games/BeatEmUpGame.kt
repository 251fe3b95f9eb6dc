/*
 * Runs a two-player side-scrolling brawler through three stages in a 480 by 270 world. Each frame,
 * update steps the players, the camera, enemy spawning and the enemy AI, and draw renders the
 * result. Both players act through updatePlayer, which also applies their attacks to the shared
 * enemies list. The enemy loop picks the nearest living player and strikes after a windup. A stage
 * ends when its spawn quota is used up and every enemy is dead, after which the camera slides 480
 * units before the next stage spawns; saveState writes the state as JSON that loadState reads back.
 */
package com.example.schedule.ui.arcade.games

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.schedule.ui.arcade.ArcadeInput
import org.json.JSONObject

/**
 * 横版过关混战游戏逻辑：两个玩家站在同一个场景里对战同一批敌人。
 */
class BeatEmUpGame(cfg: Config) : ArcadeEngine {
    /**
     * Per-difficulty tuning: enemyHp and bossHp are also the full values that health bars are
     * scaled against, and enemySpeed is in world units per second.
     */
    data class Config(
        val enemyHp: Int,
        val bossHp: Int,
        val enemySpeed: Float,
        val heroColor: Color,
        val heroColor2: Color,
        val enemyColor: Color,
        val bossColor: Color,
        val bgColor: Color,
        val groundColor: Color
    )

    private val config = cfg
    /**
     * Players start at x 40 and 80 on the ground line y 192, each with 2 lives and 8 hp.
     */
    val players = Array(2) { index -> Player(40f + index * 40f) }
    private val enemies = mutableListOf<Enemy>()
    /**
     * Stage index 0 to 2; clearing stage 2 wins the game.
     */
    private var stage = 0
    /**
     * Left edge of the visible 480-wide window in world x; players and enemies are clamped to
     * scrollX+10 through scrollX+440.
     */
    private var scrollX = 0f
    /**
     * Enemies spawned so far in the current stage, compared against a wave limit of 3, or 4 on
     * stage 2.
     */
    private var spawnCount = 0
    /**
     * Goes up on each spawn and down on each kill, is zeroed on stage change, and is only read by
     * saveState and getTitle.
     */
    private var enemiesLeft = 0
    private var finished = false
    /**
     * Only meaningful once isOver is true: set true on clearing stage 2 and false when both
     * players are out of lives.
     */
    var won = false
        private set

    override fun isOver() = finished

    override fun update(dt: Float, p1: ArcadeInput, p2: ArcadeInput) {
        // Once finished, the state is frozen and further calls change nothing.
        if (finished) return
        updatePlayer(players[0], p1, dt)
        updatePlayer(players[1], p2, dt)
        // Dead enemies stay in the list, so these checks filter on alive rather than testing for
        // an empty list.
        if (enemies.none { it.alive }) {
            val waveLimit = if (stage == 2) 4 else 3
            // Example: on stage 0 the wave is 3, so after the third enemy dies the stage becomes 1
            // and the camera target becomes 478.
            if (spawnCount >= waveLimit) {
                if (stage >= 2) { finished = true; won = true; return }
                stage++
                spawnCount = 0
                enemiesLeft = 0
            }
            // 本段清空后镜头逐帧推进到下一段
            if (scrollX < stage * 480f - 2f) scrollX += dt * 90f
        }
        // Uses the same threshold as the scroll step above, so spawning starts the frame after
        // scrolling stops; on stage 0 it holds at once because 0 is past -2. At 90 units per
        // second, a 480-unit shift takes about 5.3 seconds.
        if (scrollX >= stage * 480f - 2f) {
            val waveLimit = if (stage == 2) 4 else 3
            val spawnLimit = 3
            // At most one enemy spawns per frame with no more than 3 alive, so three arrive on
            // consecutive frames and stage 2's fourth waits for a kill.
            if (spawnCount < waveLimit && enemies.count { it.alive } < spawnLimit) {
                // The boss is only the last spawn of stage 2, where spawnCount is 3.
                val isBoss = spawnCount == waveLimit - 1 && stage == 2
                // New enemies appear at the right edge of the view, x scrollX+440, on the ground
                // line.
                enemies.add(Enemy(scrollX + 480f - 40f, 192f, hp = if (isBoss) config.bossHp else config.enemyHp, atkCd = 1f, isBoss = isBoss))
                spawnCount++
                enemiesLeft++
            }
        }
        enemies.asSequence().filter { it.alive }.forEach { enemy ->
            enemy.atkCd -= dt
            // With no living player the enemy does nothing this frame; the return only moves on to
            // the next enemy.
            val target = players.asSequence().filter { it.alive }.minByOrNull { kotlin.math.abs(it.x - enemy.x) } ?: return@forEach
            val dx = target.x - enemy.x
            enemy.face = if (dx > 0) 1 else -1
            // During a windup the enemy stands still. The hit checks a 46-unit range, wider than
            // the 40 that started the windup, so a small step back does not dodge it.
            if (enemy.windup > 0f) {
                enemy.windup -= dt
                // Example: a player at x 100 and an enemy at 140 when the windup ends gives a
                // distance of 40, under 46, so 1 hp is lost unless invuln is still positive.
                if (enemy.windup <= 0f && kotlin.math.abs(dx) < 46f && kotlin.math.abs(target.y - enemy.y) < 40f &&
                    target.alive && !(target.invuln > 0f)) {
                    target.hp -= 1
                    target.invuln = 0.8f
                    // Death costs a life and starts a 2.5 s respawn; hp refills to 8 only if a
                    // life is left, which updatePlayer also requires before reviving.
                    if (target.hp <= 0) { target.alive = false; target.lives -= 1; target.respawn = 2.5f; if (target.lives > 0) target.hp = 8 }
                }
                return@forEach
            }
            if (kotlin.math.abs(dx) < 40f && kotlin.math.abs(target.y - enemy.y) < 40f) {
                // atkCd keeps falling during the 0.4 s windup, so windups start at most every 1.3
                // s, or every 0.9 s for the boss.
                if (enemy.atkCd <= 0f) { enemy.atkCd = if (enemy.isBoss) 0.9f else 1.3f; enemy.windup = 0.4f }
            } else {
                // Out of range, the enemy walks toward its target at enemySpeed and is kept inside
                // the visible window.
                enemy.x = clamp(enemy.x + enemy.face * config.enemySpeed * dt, scrollX + 10f, scrollX + 480f - 40f)
            }
        }
        // The game is lost only when both players are dead with no lives left; a dead player still
        // waiting to respawn does not end it.
        if (players.all { !it.alive && it.lives <= 0 }) {
            finished = true
            won = false
        }
    }

    /**
     * Every world x is shifted left by scrollX before drawing, so the camera is applied here
     * rather than in the stored positions.
     */
    override fun draw(d: DrawScope) {
        val t = computeWorldTransform(d.size.width, d.size.height, 480f, 270f)
        d.drawRect(config.bgColor)
        // The ground fills from world y 226 down to the bottom of the canvas.
        d.drawRect(config.groundColor, Offset(0f, t.toScreenY(226f)), Size(d.size.width, d.size.height - t.toScreenY(226f)))
        val parallax = scrollX
        val width = d.size.width
        // Draws nine background pillars spaced 140 units apart and skips any that sit more than 20
        // px beyond either edge.
        for (i in 0..8) {
            val bx = t.toScreenX(((i * 140f) % 1440f) - parallax)
            if (bx < -20f || bx > width + 20f) continue
            d.drawRect(config.groundColor.copy(alpha = 0.55f), Offset(bx, t.toScreenY(120f)), Size(10f * t.scale, t.toScreenY(226f) - t.toScreenY(120f)))
        }
        val heroColors = listOf(config.heroColor, config.heroColor2)
        players.forEachIndexed { idx, player ->
            if (!player.alive || (player.invuln > 0f && (player.invuln * 10).toInt() % 2 == 0)) return@forEachIndexed
            val x = t.toScreenX(player.x - parallax)
            val y = t.toScreenY(player.y)
            drawHighlightedRect(x, y, 30f * t.scale, 34f * t.scale, heroColors[idx], d)
            d.drawCircle(Color(0xFFE8C9A0), 9f * t.scale, Offset(t.toScreenX(player.x + 15f - parallax), t.toScreenY(player.y + 7f)))
            if (player.atkAnim > 0f) {
                val slashX = if (player.face > 0) t.toScreenX(player.x + 26f - parallax) else t.toScreenX(player.x - 16f - parallax)
                drawHighlightedRect(slashX, t.toScreenY(player.y + 8f), 14f * t.scale, 8f * t.scale, Color(0xFFFFF0B0), d)
            }
            d.drawRect(Color(0xFF3A1B1B), Offset(x, t.toScreenY(player.y - 8f)), Size(30f * t.scale, 3f * t.scale))
            // The bar is 30 units wide at 8 hp, so hp 4 fills 15 units.
            d.drawRect(Color(0xFF66BB6A), Offset(x, t.toScreenY(player.y - 8f)), Size(player.hp * 30f / 8f * t.scale, 3f * t.scale))
        }
        enemies.forEach { enemy ->
            if (!enemy.alive) return@forEach
            val e = if (enemy.isBoss) config.bossColor else config.enemyColor
            val x = t.toScreenX(enemy.x - parallax)
            val y = enemy.y
            val w = if (enemy.isBoss) 42f * t.scale else 30f * t.scale
            val h = if (enemy.isBoss) 46f * t.scale else 34f * t.scale
            drawHighlightedRect(x, t.toScreenY(y), w, h, e, d)
            val headSize = if (enemy.isBoss) 24f * t.scale else 18f * t.scale
            d.drawCircle(Color(0xFFE8C9A0), headSize / 2f, Offset(t.toScreenX(enemy.x + (if (enemy.isBoss) 21f else 15f) - parallax), t.toScreenY(y + 7f)))
            // The red marker above an enemy shows that an attack windup is in progress.
            if (enemy.windup > 0f) d.drawCircle(Color(0xFFFF9090), 6f * t.scale, Offset(t.toScreenX(enemy.x + 15f - parallax), t.toScreenY(y - 6f)))
            val maxHp = if (enemy.isBoss) config.bossHp else config.enemyHp
            d.drawRect(Color(0xFF3A1B1B), Offset(x, t.toScreenY(y - 8f)), Size(30f * t.scale, 3f * t.scale))
            // The fill is scaled against the config's full hp; with EASY's enemyHp of 4, an enemy
            // at 2 hp shows half of the 30-unit bar.
            d.drawRect(Color(0xFFE5695E), Offset(t.toScreenX(enemy.x - parallax), t.toScreenY(y - 8f)), Size(enemy.hp * 30f / maxHp * t.scale, 3f * t.scale))
        }
    }

    /**
     * Scoring is all or nothing: 3 on a win and 0 otherwise, including while the game is still
     * running.
     */
    override val score: Int get() = if (won) 3 else 0

    /**
     * Builds a human-readable line with the stage out of 3, the remaining-enemy counter, and both
     * players' hp and lives; loadState does not parse this form.
     */
    override val title: String get() = "区${stage + 1}/3 | 残敌 $enemiesLeft | 血 ${players[0].hp}+${players[1].hp} | 命 ${players[0].lives}+${players[1].lives}"

    /**
     * Reads the JSON written by saveState. Missing scalar keys take org.json's opt defaults, but a
     * missing "p" or "e" array throws.
     */
    override fun loadState(state: String) {
        val json = JSONObject(state)
        scrollX = json.optDouble("cx").toFloat()
        stage = json.optInt("sec")
        spawnCount = json.optInt("sp")
        enemiesLeft = json.optInt("sl")
        val playerArray = json.optJSONArray("p")!!
        // Only the first two player entries are used; respawn timer, attack cooldown and vertical
        // speed keep their current values.
        for (idx in 0 until minOf(2, playerArray.length())) {
            val src = playerArray.getJSONObject(idx)
            players[idx].apply {
                x = src.optDouble("x").toFloat()
                y = src.optDouble("y").toFloat()
                face = src.optInt("f")
                alive = src.optBoolean("a")
                lives = src.optInt("l")
                hp = src.optInt("h")
                invuln = src.optDouble("i").toFloat()
                atkAnim = src.optDouble("k").toFloat()
            }
        }
        // Enemies are rebuilt as alive with a fresh 1 s attack cooldown, and only the saved ones
        // return, since saveState writes living enemies only.
        enemies.clear()
        val enemyArray = json.optJSONArray("e")!!
        for (idx in 0 until enemyArray.length()) {
            val src = enemyArray.getJSONObject(idx)
            enemies.add(Enemy(src.optDouble("x").toFloat(), src.optDouble("y").toFloat(), hp = src.optInt("h"), alive = true, atkCd = 1f, isBoss = src.optBoolean("b")))
        }
        finished = json.optBoolean("f")
        won = json.optBoolean("w")
    }

    /**
     * Serializes the full game state under short keys that loadState reads back, rounding invuln
     * to 0.1 and atkAnim and windup to 0.01.
     */
    override fun saveState(): String = JSONObject().apply {
        put("cx", roundToHalf(scrollX))
        put("sec", stage)
        put("sp", spawnCount)
        put("sl", enemiesLeft)
        put("p", org.json.JSONArray().apply {
            players.forEach { p ->
                put(JSONObject()
                    .put("x", roundToHalf(p.x))
                    .put("y", roundToHalf(p.y))
                    .put("f", p.face)
                    .put("a", p.alive)
                    .put("l", p.lives)
                    .put("h", p.hp)
                    .put("i", Math.round(p.invuln * 10) / 10.0)
                    .put("k", Math.round(p.atkAnim * 100) / 100.0))
            }
        })
        put("e", org.json.JSONArray().apply {
            enemies.filter { it.alive }.forEach { enemy ->
                put(JSONObject()
                    .put("x", roundToHalf(enemy.x))
                    .put("y", roundToHalf(enemy.y))
                    .put("h", enemy.hp)
                    .put("b", enemy.isBoss)
                    .put("w", Math.round(enemy.windup * 100) / 100.0))
            }
        })
        put("f", finished)
        put("w", won)
    }.toString()

    /**
     * A dead player only counts down the respawn timer, then revives at scrollX+50 on the ground
     * with 1.5 s of invulnerability once the timer reaches zero and a life remains.
     */
    private fun updatePlayer(player: Player, input: ArcadeInput, dt: Float) {
        if (!player.alive) {
            player.respawn -= dt
            if (player.respawn <= 0f && player.lives > 0) {
                player.alive = true
                player.invuln = 1.5f
                player.x = scrollX + 50f
                player.y = 192f
            }
            return
        }
        // These timers keep falling below zero; every check compares them against zero, so a
        // negative value simply means inactive.
        player.invuln -= dt
        player.atkCd -= dt
        player.atkAnim -= dt
        if (input.left) { player.x -= 88f * dt; player.face = -1 }
        if (input.right) { player.x += 88f * dt; player.face = 1 }
        // A jump with vy -330 under gravity 880 rises for 0.375 s and peaks about 62 units above y
        // 192.
        if (input.buttonB && player.onGround) { player.vy = -330f; player.onGround = false }
        player.vy += 880f * dt
        player.y += player.vy * dt
        // Landing snaps the player to y 192 only while falling, so the rising part of a jump is
        // never cut short.
        if (player.y >= 192f && player.vy > 0f) { player.y = 192f; player.vy = 0f; player.onGround = true }
        player.x = clamp(player.x, scrollX + 10f, scrollX + 480f - 40f)
        // Attacks fire at most every 0.38 s. The 40 by 36 hitbox starts 20 units ahead when facing
        // right, or covers the 40 units behind x when facing left, and is tested against a 30 by
        // 34 enemy box.
        if (input.buttonA && player.atkCd <= 0f) {
            player.atkCd = 0.38f
            player.atkAnim = 0.18f
            // 空中攻击伤害加倍
            val damage = if (player.onGround) 1 else 2
            val attackX = if (player.face > 0) player.x + 20f else player.x - 40f
            enemies.forEach { enemy ->
                if (enemy.alive && rectsOverlap(attackX, player.y, 40f, 36f, enemy.x, enemy.y, 30f, 34f)) {
                    enemy.hp -= damage
                    // Enemies already dead are skipped, so a kill is counted in enemiesLeft only
                    // once.
                    if (enemy.hp <= 0) { enemy.alive = false; enemiesLeft-- }
                }
            }
        }
    }

    /**
     * Holds mutable per-player state; invuln, respawn, atkCd and atkAnim are countdown timers in
     * seconds.
     */
    data class Player(
        var x: Float,
        var y: Float = 192f,
        var vy: Float = 0f,
        var face: Int = 1,
        var alive: Boolean = true,
        var lives: Int = 2,
        var hp: Int = 8,
        var invuln: Float = 0f,
        var respawn: Float = 0f,
        var atkCd: Float = 0f,
        var atkAnim: Float = 0f,
        var onGround: Boolean = true
    )
    /**
     * x changes as the enemy walks while y stays on its spawn line, and a windup above zero means
     * an attack is pending.
     */
    data class Enemy(
        var x: Float,
        val y: Float,
        var face: Int = -1,
        var hp: Int,
        var alive: Boolean = true,
        var windup: Float = 0f,
        var atkCd: Float = 1f,
        val isBoss: Boolean = false,
        val hopT: Float = 0f
    )

    companion object {
        /**
         * Harder presets give regular enemies less hp but more speed: 4, 3 and 2 hp at 52, 58 and
         * 66 units per second.
         */
        val EASY = Config(4, 14, 52f, heroColor = Color(0xFF4CAF50), heroColor2 = Color(0xFF66BB6A), enemyColor = Color(0xFF8D6E63), bossColor = Color(0xFFAF4444), bgColor = Color(0xFF1A2430), groundColor = Color(0xFF37474F))
        val MEDIUM = Config(3, 13, 58f, heroColor = Color(0xFFE0C341), heroColor2 = Color(0xFFEDE29A), enemyColor = Color(0xFF6B8E4E), bossColor = Color(0xFF5D8A3C), bgColor = Color(0xFF24301E), groundColor = Color(0xFF4A5D3A))
        val HARD = Config(2, 12, 66f, heroColor = Color(0xFF5C8AE6), heroColor2 = Color(0xFF7C9AF0), enemyColor = Color(0xFF9C7B5A), bossColor = Color(0xFFB85C5C), bgColor = Color(0xFF2A1A1A), groundColor = Color(0xFF4A3428))
    }
}
