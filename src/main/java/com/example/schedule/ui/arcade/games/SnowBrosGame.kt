/*
 * Runs a two-player platformer in a fixed 256 by 224 world, where sprayed snow flakes freeze
 * enemies layer by layer until they turn into bouncing balls. Each update call advances everything
 * in one fixed order: both players, then wave bookkeeping and spawning, enemy movement and
 * contact, flakes, the change from frozen enemy to ball, ball physics, and last the loss check.
 * Every random choice comes from one seeded generator held in rngState, so the same inputs and
 * frame times replay the same game. draw only reads this state, and saveState and loadState carry
 * a JSON snapshot of positions, freeze levels, wave and end flags.
 */
package com.example.schedule.ui.arcade.games

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.schedule.ui.arcade.ArcadeInput
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ArcadeEngine; the update, draw and save methods all share the public players,
 * enemies, balls and flakes collections.
 */
class SnowBrosGame : ArcadeEngine {

    companion object {
        private const val GAME_WIDTH = 256f
        private const val GAME_HEIGHT = 224f
        private const val PLAYER_WIDTH = 20f
        private const val PLAYER_HEIGHT = 26f
        private const val PLAYER_SPEED = 95f
        private const val GRAVITY = 760f
        /**
         * With gravity 760, a jump peaks after about 0.39 s and about 59 units up (300 squared
         * over 2 times 760).
         */
        private const val JUMP_VELOCITY = -300f
        private const val ENEMY_SIZE = 22f
        private const val BALL_SIZE = 22f
        private const val SNOW_FLAKE_SIZE = 8f
        private const val SNOW_SPEED = 150f
        private const val PLAYER_INVULN_TIME = 1.5f
        private const val RESPAWN_WAIT = 2.5f
        private const val SPRAY_COOLDOWN = 0.22f
        private const val SNOW_LIFE = 0.3f
        private const val BOUNCE_RESTITUTION = 0.55f
        /**
         * Hits on platforms and on side walls both count toward this limit.
         */
        private const val MAX_BOUNCES = 5
        private const val BOSS_SPEED = 52f
        private const val NORMAL_SPEED = 36f
        /**
         * This is also the top freeze level: three layers turn any enemy, a boss included, into a
         * ball, and both flakes and thawing use it as their cap.
         */
        private const val BOSS_HP = 3
    }

    /**
     * face is 1 or -1, and it is used as the sign of flake and kick speeds. invuln and sprayCd
     * count down in seconds and may go below zero; only whether they are above zero matters.
     */
    data class Player(
        var x: Float,
        var y: Float = GAME_HEIGHT - 50f,
        var vy: Float = 0f,
        var face: Int = 1,
        var alive: Boolean = true,
        var lives: Int = 2,
        var invuln: Float = 0f,
        var respawn: Float = 0f,
        var sprayCd: Float = 0f,
        var onGround: Boolean = false,
    )

    data class Enemy(
        var x: Float,
        var y: Float,
        var face: Int = -1,
        var freeze: Int,  // 0 = not frozen, 1..3 = layers of snow; at 3 it turns into a ball
        var alive: Boolean = true,
        val isBoss: Boolean,
        var turnT: Float = 0f,
    )

    /**
     * bounces counts both platform landings and wall hits; update removes the ball based on this
     * count.
     */
    data class Ball(
        var x: Float,
        var y: Float,
        var vx: Float,
        var vy: Float = -60f,
        var bounces: Int = 0,
        val alive: Boolean = true,
    )

    /**
     * x and y are the flake's centre, while players, enemies and balls use their top-left corner.
     */
    data class Flake(
        var x: Float = 0f,
        var y: Float = 0f,
        var vx: Float = 0f,
        var life: Float = 0f,
    )

    // Each platform is [x, y, width].
    val platforms: List<FloatArray> = listOf(
        floatArrayOf(0f, GAME_HEIGHT - 24f, GAME_WIDTH),
        floatArrayOf(0f, GAME_HEIGHT - 72f, 76f),
        floatArrayOf(180f, GAME_HEIGHT - 72f, 76f),
        floatArrayOf(40f, GAME_HEIGHT - 116f, 68f),
        floatArrayOf(148f, GAME_HEIGHT - 116f, 68f),
        floatArrayOf(88f, GAME_HEIGHT - 160f, 80f),
    )

    /**
     * Player 0 starts and respawns at x 20 and player 1 at x 226; updatePlayer tells them apart by
     * identity with players[0].
     */
    val players = arrayOf(Player(20f), Player(226f))
    val enemies = mutableListOf<Enemy>()
    val balls = mutableListOf<Ball>()
    val flakes = mutableListOf<Flake>()
    /**
     * Waves 0 and 1 each hold three normal enemies, and wave 2 holds one boss.
     */
    var wave = 0
    /**
     * Counts the enemies created in the current wave; it is reset when the wave advances.
     */
    var enemiesSpawned = 0
    var gameOver = false
    var victory = false
    var rngState = 99L

    override fun isOver() = gameOver

    override fun update(dt: Float, p1: ArcadeInput, p2: ArcadeInput) {
        if (gameOver) return

        updatePlayer(players[0], p1, dt)
        updatePlayer(players[1], p2, dt)

        val aliveCount = enemies.count { it.alive }
        val totalInWave = if (wave >= 2) 1 else 3

        // A wave ends only once all its enemies have been created and none is alive. Clearing wave
        // 2 ends the game as a victory before anything else moves in that frame.
        if (aliveCount == 0 && enemiesSpawned >= totalInWave) {
            if (wave >= 2) {
                gameOver = true
                victory = true
                return
            }
            wave++
            enemiesSpawned = 0
        }

        // At most one enemy is added per frame, and only while fewer than three are alive. With
        // seed 99 the first draw is 0.392, which spawns an enemy at x = 0.392 * 176 + 30 ≈ 99.0.
        if (enemiesSpawned < totalInWave && aliveCount < 3) {
            val boss = wave >= 2
            val spawnX = nextRandom() * 176f + 30f
            enemies += Enemy(spawnX, 40f, freeze = 0, isBoss = boss)
            enemiesSpawned++
        }

        for (e in enemies) {
            if (!e.alive) continue
            val prevY = e.y
            // Enemies fall at a constant 140 units per second. Passing vy 1 makes findPlatform
            // test for a landing every frame.
            e.y += 140f * dt
            val plat = findPlatform(e.x, prevY + ENEMY_SIZE, e.y + ENEMY_SIZE, 1f)
            if (plat != null) e.y = plat - ENEMY_SIZE
            e.y = clamp(e.y, 0f, GAME_HEIGHT - ENEMY_SIZE)

            e.turnT -= dt
            val spd = if (e.isBoss) BOSS_SPEED else NORMAL_SPEED
            e.x += e.face * spd * dt
            // The wall bounds are 2 and 232, so a 22-unit enemy stays inside 254.
            if (e.x <= 2f || e.x >= 232f) {
                e.face *= -1
                e.x = clamp(e.x, 2f, 232f)
            }
            // turnT starts at 0, so this 20 percent reversal roll runs every frame until the enemy
            // turns; it then walks on for 1 to 2 s before rolling again.
            if (e.turnT <= 0f && nextRandom() < 0.2f) {
                e.face *= -1
                e.turnT = nextRandom() + 1f
            }

            // Partly frozen enemies slowly thaw.
            if (e.freeze in 1..<BOSS_HP && nextRandom() < 0.003f) {
                e.freeze--
            }

            for (pl in players) {
                // Only fully unfrozen enemies hurt. Being hit costs one life and starts the 2.5 s
                // respawn timer.
                if (pl.alive && e.freeze == 0 &&
                    rectsOverlap(pl.x, pl.y, PLAYER_WIDTH, PLAYER_HEIGHT,
                        e.x, e.y, ENEMY_SIZE, ENEMY_SIZE)) {
                    if (pl.alive && !(pl.invuln > 0f)) {
                        pl.alive = false; pl.lives--; pl.respawn = RESPAWN_WAIT
                    }
                }
            }
        }

        // Flakes move only sideways. One flake adds a layer to every enemy it overlaps in this
        // frame and then disappears. Enemies already at level 3 are skipped, so they do not absorb
        // flakes.
        val ff = flakes.iterator()
        while (ff.hasNext()) {
            val f = ff.next()
            f.x += f.vx * dt
            f.life -= dt
            var hit = false
            for (e in enemies) {
                if (!e.alive || e.freeze >= BOSS_HP) continue
                if (rectsOverlap(f.x - SNOW_FLAKE_SIZE / 2, f.y - SNOW_FLAKE_SIZE / 2,
                        SNOW_FLAKE_SIZE, SNOW_FLAKE_SIZE,
                        e.x, e.y, ENEMY_SIZE, ENEMY_SIZE)) {
                    e.freeze = (e.freeze + 1).coerceAtMost(BOSS_HP)
                    hit = true
                }
            }
            // An unused flake expires after 0.3 s, which is 45 units of travel at 150 per second.
            if (hit || f.life <= 0f) ff.remove()
        }

        // This runs after the flake pass, so an enemy that reaches level 3 becomes a ball in the
        // same frame. The ball rolls left or right at 130, chosen by one generator draw per enemy.
        for (e in enemies) {
            if (!e.alive || e.freeze < BOSS_HP) continue
            e.alive = false
            balls += Ball(e.x, e.y, if (nextRandom() < 0.5f) 130f else -130f)
        }

        val bb = balls.iterator()
        while (bb.hasNext()) {
            val b = bb.next()
            b.vy += GRAVITY * 0.7f * dt
            val prevY = b.y
            b.y += b.vy * dt
            // Only falling balls test for platforms. The rebound is 55 percent of the landing
            // speed plus 40 upward; for example, landing at 200 bounces back at -150.
            if (b.vy > 0) {
                val plat = findPlatform(b.x, prevY + BALL_SIZE, b.y + BALL_SIZE, b.vy)
                if (plat != null) {
                    b.y = plat - BALL_SIZE
                    b.vy = -kotlin.math.abs(b.vy) * BOUNCE_RESTITUTION - 40f
                    b.bounces++
                }
            }
            b.y = clamp(b.y, 0f, GAME_HEIGHT - BALL_SIZE)
            b.x += b.vx * dt
            // 234 is the world width minus the 22-unit ball. Each wall hit reverses the horizontal
            // speed and counts as a bounce.
            if (b.x <= 2f) { b.x = 2f; b.vx = kotlin.math.abs(b.vx); b.bounces++ }
            if (b.x >= 234f) { b.x = 234f; b.vx = -kotlin.math.abs(b.vx); b.bounces++ }
            // && binds before ||, so a ball is removed after five bounces, or after three once its
            // top is at or below y 200.
            var remove = b.bounces >= MAX_BOUNCES || b.y >= 200f && b.bounces >= 3

            // A ball kills every live enemy it touches, bosses included, and such a contact keeps
            // the ball in play for this frame.
            for (e in enemies) {
                if (!e.alive) continue
                if (rectsOverlap(b.x, b.y, BALL_SIZE, BALL_SIZE,
                        e.x, e.y, ENEMY_SIZE, ENEMY_SIZE)) {
                    e.alive = false
                    remove = false
                }
            }
            if (remove) bb.remove()
        }

        // A dead player who still has lives is waiting to respawn, so the game is lost only when
        // both players are dead with no lives left.
        val allDead = players.all { !it.alive && it.lives <= 0 }
        if (allDead) {
            gameOver = true
            victory = false
        }
    }

    fun updatePlayer(pl: Player, input: ArcadeInput, dt: Float) {
        // The respawn timer keeps falling while dead. Once it reaches zero with a life left, the
        // player returns to the start spot with 1.5 s of invulnerability.
        if (!pl.alive) {
            pl.respawn -= dt
            if (pl.respawn <= 0f && pl.lives > 0) {
                pl.alive = true
                pl.invuln = PLAYER_INVULN_TIME
                pl.x = if (pl === players[0]) 20f else 226f
                pl.y = GAME_HEIGHT - 50f
                pl.vy = 0f
            }
            return
        }

        pl.invuln -= dt
        pl.sprayCd -= dt

        // When both directions are held, the moves cancel out and face ends up as 1.
        if (input.left) { pl.face = -1; pl.x -= PLAYER_SPEED * dt }
        if (input.right) { pl.face = 1; pl.x += PLAYER_SPEED * dt }
        // The jump relies on onGround from the previous frame's landing check.
        if (input.buttonB && pl.onGround) { pl.vy = JUMP_VELOCITY; pl.onGround = false }

        pl.vy += GRAVITY * dt
        val prevY = pl.y
        pl.y += pl.vy * dt
        // onGround is set again only by a landing, so walking off an edge leaves the player
        // airborne.
        pl.onGround = false

        // findPlatform returns null while rising, so a player jumps up through platforms from
        // below.
        val plat = findPlatform(pl.x, prevY + PLAYER_HEIGHT, pl.y + PLAYER_HEIGHT, pl.vy)
        if (plat != null) {
            pl.y = plat - PLAYER_HEIGHT; pl.vy = 0f; pl.onGround = true
        }
        pl.y = clamp(pl.y, 0f, GAME_HEIGHT - PLAYER_HEIGHT)
        pl.x = clamp(pl.x, 2f, GAME_WIDTH - PLAYER_WIDTH - 2f)

        if (input.buttonA && pl.sprayCd <= 0f) {
            pl.sprayCd = SPRAY_COOLDOWN
            // The flake starts 2 units inside the leading edge and 10 units below the top.
            val sx = pl.x + if (pl.face > 0) PLAYER_WIDTH - 2f else 0f
            val sy = pl.y + 10f
            flakes += Flake(sx, sy, pl.face * SNOW_SPEED, SNOW_LIFE)
        }

        // Pushing a frozen enemy kicks it away as a snowball.
        if (input.buttonA) {
            // Kicking ignores the spray cooldown and works on any enemy with at least one layer.
            // The ball is launched at 150 in the facing direction.
            for (e in enemies) {
                if (!e.alive || e.freeze <= 0) continue
                if (rectsOverlap(pl.x, pl.y, PLAYER_WIDTH, PLAYER_HEIGHT,
                        e.x, e.y, ENEMY_SIZE, ENEMY_SIZE)) {
                    e.alive = false
                    balls += Ball(e.x, e.y, pl.face * SNOW_SPEED)
                }
            }
        }
    }

    // Returns the top of the platform landed on when falling from prevBottom to bottom, or null.
    fun findPlatform(x: Float, prevBottom: Float, bottom: Float, vy: Float): Float? {
        if (vy < 0) return null
        for (p in platforms) {
            // Every caller is tested with the player's width: a body overlaps when x + 20 passes
            // the left edge and x + 4 is before the right edge.
            if (x + PLAYER_WIDTH > p[0] && x + 4f < p[0] + p[2]) {
                // A body lands when its bottom has reached the platform top and its previous
                // bottom was at most 10 below that top. The first match in list order wins.
                if (bottom >= p[1] && prevBottom <= p[1] + 10f) return p[1]
            }
        }
        return null
    }

    // Linear congruential generator so the game stays deterministic from its seed.
    fun nextRandom(): Float {
        // The mask keeps the low 31 bits. From seed 99 the state becomes 1873839200, and the value
        // mod 100000 gives 0.392. Results fall in 0 to 0.99999 in steps of 0.00001.
        rngState = (rngState * 1103515245L + 12345L) and 0x7fffffffL
        return (rngState % 100000L).toFloat() / 100000f
    }

    override fun draw(scope: DrawScope) {
        // X and Y share one scale, so the world keeps its aspect ratio.
        val t = computeWorldTransform(scope.size.width, scope.size.height,
            GAME_WIDTH, GAME_HEIGHT)
        scope.drawRect(Color(0xFF101828), Offset.Zero, scope.size)
        val scaleX = t.scale
        val scaleY = t.scale

        for (p in platforms) {
            // Each platform is an 8-unit top strip, with a darker fill from below that strip down
            // to the bottom of the canvas.
            drawHighlightedRect(t.toScreenX(p[0]), t.toScreenY(p[1]), p[2] * scaleX, SNOW_FLAKE_SIZE * scaleY,
                Color(0xFF5C7AEA), scope)
            scope.drawRect(Color(0xFF2B3A67), Offset(t.toScreenX(p[0]), t.toScreenY(p[1] + SNOW_FLAKE_SIZE)),
                Size(p[2] * scaleX, scope.size.height - t.toScreenY(p[1] + SNOW_FLAKE_SIZE)))
        }

        val pColors = listOf(Color(0xFFE8E8F0), Color(0xFFD8E2F0))
        for ((i, pl) in players.withIndex()) {
            if (!pl.alive) continue
            // Blink while invulnerable.
            if (pl.invuln > 0f && (pl.invuln * 10).toInt() % 2 == 0) continue
            scope.drawCircle(pColors[i], 10f * scaleX, Offset(t.toScreenX(pl.x + 10f), t.toScreenY(pl.y + 8f)))
            scope.drawCircle(pColors[i], 7f * scaleX, Offset(t.toScreenX(pl.x + 10f), t.toScreenY(pl.y + 22f)))
            scope.drawCircle(Color(0xFF333340), 1.6f * scaleX, Offset(t.toScreenX(pl.x + if (pl.face > 0) 14f else 6f), t.toScreenY(pl.y + 6f)))
        }

        for (e in enemies) {
            if (!e.alive) continue
            val c = if (e.isBoss) Color(0xFF8A4AB0) else Color(0xFFC4783C)
            if (e.freeze == 0) scope.drawCircle(c, 10f * scaleX, Offset(t.toScreenX(e.x + 11f), t.toScreenY(e.y + 11f)))
            else {
                // The alpha for levels 1, 2 and 3 is 0.6, 0.8 and 1.0.
                val a = 0.4f + e.freeze * 0.2f
                scope.drawCircle(Color(0xFFBFE3FF).copy(alpha = a), 11f * scaleX, Offset(t.toScreenX(e.x + 11f), t.toScreenY(e.y + 11f)))
            }
            scope.drawCircle(Color(0xFF22252E), 1.6f * scaleX, Offset(t.toScreenX(e.x + 14f), t.toScreenY(e.y + 9f)))
        }

        for (b in balls) {
            scope.drawCircle(Color(0xFFEFF6FF), 11f * scaleX, Offset(t.toScreenX(b.x + 11f), t.toScreenY(b.y + 11f)))
            scope.drawCircle(Color(0xFF9FC3E8), 4f * scaleX, Offset(t.toScreenX(b.x + 11f), t.toScreenY(b.y + 11f)))
        }
        for (f in flakes) scope.drawCircle(Color(0xFFEAF6FF), 3f * scaleX, Offset(t.toScreenX(f.x), t.toScreenY(f.y)))
    }

    override fun saveState(): String {
        val o = JSONObject()
        var arr = JSONArray()
        for (pl in players) {
            // invuln is rounded to one decimal, so 1.47 becomes Math.round(14.7) / 10.0 = 1.5.
            arr.put(JSONObject().put("x", roundToHalf(pl.x)).put("y", roundToHalf(pl.y))
                .put("f", pl.face).put("a", pl.alive)
                .put("l", pl.lives).put("i", Math.round(pl.invuln * 10) / 10.0))
        }
        o.put("p", arr)
        arr = JSONArray()
        for (e in enemies) {
            // Only live enemies are written, and balls keep just their position and horizontal
            // speed.
            if (e.alive) arr.put(JSONObject().put("x", roundToHalf(e.x)).put("y", roundToHalf(e.y))
                .put("z", e.freeze).put("b", e.isBoss))
        }
        o.put("e", arr)
        arr = JSONArray()
        for (b in balls) {
            if (b.alive) arr.put(JSONObject().put("x", roundToHalf(b.x)).put("y", roundToHalf(b.y))
                .put("v", roundToHalf(b.vx)))
        }
        o.put("b", arr)
        // enemiesSpawned and rngState are not in the snapshot; loadState works enemiesSpawned out
        // from the restored enemies and wave, and leaves rngState as it was.
        o.put("w", wave).put("f", gameOver).put("v", victory)
        return o.toString()
    }

    override fun loadState(s: String) {
        val o = JSONObject(s)
        val ps = o.optJSONArray("p")
        // At most two players are read; vy, respawn, sprayCd and onGround keep their current
        // values.
        for (i in 0 until minOf(ps.length(), 2)) {
            val item = ps.getJSONObject(i)
            players[i].x = item.optDouble("x").toFloat()
            players[i].y = item.optDouble("y").toFloat()
            players[i].face = item.optInt("f")
            players[i].alive = item.optBoolean("a")
            players[i].lives = item.optInt("l")
            players[i].invuln = item.optDouble("i").toFloat()
        }
        enemies.clear()
        val es = o.optJSONArray("e")
        for (i in 0 until es.length()) {
            val item = es.getJSONObject(i)
            // Rebuilt enemies take the default face -1 and turnT 0, and rebuilt balls restart at
            // vy -60 with zero bounces.
            enemies += Enemy(item.optDouble("x").toFloat(), item.optDouble("y").toFloat(),
                freeze = item.optInt("z"), isBoss = item.optBoolean("b"))
        }
        balls.clear()
        val bs = o.optJSONArray("b")
        for (i in 0 until bs.length()) {
            val item = bs.getJSONObject(i)
            balls += Ball(item.optDouble("x").toFloat(), item.optDouble("y").toFloat(),
                item.optDouble("v").toFloat())
        }
        wave = o.optInt("w")
        // A wave's enemies all appear in its first frames, so restored enemies mean the wave has
        // spawned in full; with none restored it starts over.
        enemiesSpawned = if (enemies.isEmpty()) 0 else if (wave >= 2) 1 else 3
        gameOver = o.optBoolean("f")
        victory = o.optBoolean("v")
    }

    /**
     * The score is 3 for a victory and 0 otherwise.
     */
    override val score get() = if (victory) 3 else 0

    override val title: String get() {
        val w = wave + 1
        val eCt = enemies.count { it.alive }
        val p0Lives = players[0].lives
        val p1Lives = players[1].lives
        // The title shows the 1-based wave out of 3, the number of live enemies, and both players'
        // lives.
        return "第 $w/3 波 | 残敌 $eCt | 命 $p0Lives+$p1Lives"
    }
}
