/*
 * Runs a two-player tank game on a tile grid. Each update goes in a fixed order: timers, respawns,
 * player movement and firing, enemy spawning from a stage queue, enemy AI, bullet resolution
 * against tiles and tanks, power-up pickup, then the stage-clear and loss checks. All state lives
 * in tiles, tanks, bullets, enemies and a few counters; draw only reads it. The grid and enemy
 * queue start empty and are filled by loadState or by loadStage, which pulls stage JSON through
 * stageLoader. saveState and loadState round-trip most of this state through compact JSON keys.
 */
package com.example.schedule.ui.arcade.games

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.example.schedule.ui.arcade.ArcadeInput
import kotlin.collections.ArrayDeque
import org.json.JSONArray
import org.json.JSONObject

/**
 * Two-player tank battle on a 26×26 tile arena. Stages are fetched through [stageLoader].
 */

class TankBattleGame : ArcadeEngine {

    /**
     * Position is the top-left corner in world units. shield counts down seconds of immunity to
     * enemy bullets, cd is the fire cooldown, and respawn counts down after death. For tier, 1
     * raises bullet speed from 105 to 150, 2 allows two bullets in flight, and 3 fires power-2
     * bullets that clear steel.
     */
    private data class Tank(
        var x: Float,
        var y: Float = 290f,
        var dir: Int = 0, // 0=up, 1=right, 2=down, 3=left
        var alive: Boolean = true,
        var lives: Int = 3,
        var tier: Int = 0, // 0 普通, 1 快速子弹, 2 双弹, 3 可破钢板
        var respawn: Float = 0f,
        var cd: Float = 0f,
        var shield: Float = 3f
    )

    /**
     * Armor enemies start with hp 4 and all others with 1. While spawn > 0 the enemy neither moves
     * nor fires, cannot be hit, is not solid, and is drawn as a circle. moveT is the time left
     * before it picks a new direction. A flash enemy drops a power-up when killed.
     */
    private data class Enemy(
        var x: Float, var y: Float, var dir: Int,
        val type: Int, var hp: Int, var alive: Boolean = true,
        val flash: Boolean = false, var moveT: Float = 0f,
        var fireT: Float = 1.5f, var spawn: Float = 1f
    )

    /**
     * fromPlayer is 0 for enemy bullets and 1 or 2 for the player tank at index fromPlayer - 1.
     * power is subtracted from enemy hp, and 2 or more also clears steel.
     */
    private data class Bullet(
        var x: Float, var y: Float, val dir: Int,
        val fromPlayer: Int, // 0 敌方, 1..2 玩家
        val power: Int,
        val dead: Boolean = false
    )

    /**
     * kind selects the effect applied on pickup: 0 gives an 8 s shield, 1 freezes enemies for 8 s,
     * 2 turns the base walls to steel for 15 s, 3 raises the tier, 4 destroys all active enemies,
     * and 5 adds a life.
     */
    private data class PowerUp(val x: Float, val y: Float, val kind: Int, var alive: Boolean = true)

    /**
     * Indexed [row][col]. Each tile is GRID = 12 world units, so the arena is 26 × 12 = 312 units
     * square.
     */
    private val tiles = Array(ARENA) { IntArray(ARENA) }
    /**
     * The starting x values equal the respawn formula: 4 × 24 + 2 = 98 and 8 × 24 + 2 = 194.
     */
    private val tanks = arrayOf(Tank(98f), Tank(194f))
    private val bullets = ArrayList<Bullet>()
    private val enemies = ArrayList<Enemy>()
    private var powerUp: PowerUp? = null

    private var stage = 1

    /**
     * Counts enemies actually placed. Spawning stops at 20, and the stage clears once 20 have been
     * killed.
     */
    private var enemiesSpawned = 0
    private var enemiesKilled = 0
    private var spawnTimer = 1.0f
    private var spawnIndex = 0
    /**
     * Enemy type codes in spawn order, filled from the stage's bots list.
     */
    private val enemyQueue = ArrayDeque<Int>()

    /**
     * While freezeTimer is above zero, enemies skip both movement and firing.
     */
    private var freezeTimer = 0f
    /**
     * Counts down the steel base power-up. When it crosses zero, every index in baseWalls becomes
     * brick again.
     */
    private var baseWallTimer = 0f
    private var baseAlive = true
    private var gameOver = false
    private var won = false

    private var rngState = 12345L
    /**
     * Receives a stage number and returns that stage's JSON text, or null to stay on the current
     * stage.
     */
    var stageLoader: ((Int) -> String?)? = null

    override fun isOver(): Boolean = gameOver

    override fun update(dt: Float, p1: ArcadeInput, p2: ArcadeInput) {
        if (gameOver) return
        freezeTimer = maxOf(0f, freezeTimer - dt)
        // The restore writes brick at every recorded wall index, including bricks that were shot
        // away before the power-up.
        if (baseWallTimer > 0f) {
            baseWallTimer -= dt
            if (baseWallTimer <= 0f) for (i in baseWalls) {
                tiles[i / ARENA][i % ARENA] = TILE_BRICK
            }
        }

        // Tanks: respawn the dead ones first.
        for (t in tanks.indices) {
            val tank = tanks[t]
            // A tank with no lives left stays dead. Its respawn counter keeps falling but is never
            // acted on.
            if (!tank.alive) {
                tank.respawn -= dt
                if (tank.respawn <= 0f && tank.lives > 0) {
                    // Respawns at map cell column 4 or 8, each cell being 24 units wide. PAD
                    // centres the 20-unit tank in the cell: 4 × 24 + 2 = 98.
                    tank.x = (if (t == 0) 4 else 8) * 24f + PAD
                    tank.y = 290f
                    tank.dir = 0
                    tank.alive = true
                    tank.shield = 3f
                }
            }
        }

        // Tanks: step (snapped to the grid on the axis not travelled), fire.
        for (t in tanks.indices) {
            val tank = tanks[t]
            if (!tank.alive) continue
            // The shield only counts down while the tank is alive, so the 3 s respawn shield
            // starts when the tank reappears.
            tank.shield = maxOf(0f, tank.shield - dt)
            tank.cd -= dt
            val input = if (t == 0) p1 else p2
            // Tier 0 moves at 62 units/s and tier 3 at 80.
            val speed = 62f + tank.tier * 6f

            // The branches are checked in order, so up counts only when pressed alone. Up+right
            // gives 1 (right), and up+down matches no branch and gives -1, so the tank does not
            // move.
            val dir = when {
                input.up && !input.down && !input.left && !input.right -> 0
                input.right && !input.left -> 1
                input.down && !input.up -> 2
                input.left && !input.right -> 3
                else -> -1
            }
            if (dir >= 0) {
                tank.dir = dir
                val (dx, dy) = directionVector(dir)
                // The upper bound is 312 - 20 = 292, which keeps the whole tank inside the arena.
                var nx = (tank.x + dx * speed * dt).coerceIn(0f, (ARENA * GRID - TANK_SIZE).toFloat())
                var ny = (tank.y + dy * speed * dt).coerceIn(0f, (ARENA * GRID - TANK_SIZE).toFloat())
                // The coordinate not being travelled is snapped down to a multiple of 12 so tanks
                // line up with tile gaps. Starting vertical movement at x = 98 snaps x to 8 × 12 =
                // 96.
                if (dx == 0f) nx = (nx / GRID).toInt() * GRID
                if (dy == 0f) ny = (ny / GRID).toInt() * GRID
                // The move is all or nothing. A blocked step leaves the tank where it is but keeps
                // the new facing. Passing the tank itself as ignore stops it colliding with its
                // own old rectangle.
                if (!overlapsSolid(nx, ny, tank)) { tank.x = nx; tank.y = ny }
            }
            if (input.buttonA && tank.cd <= 0f) {
                // The cooldown restarts even when the bullet cap blocks the shot.
                tank.cd = 0.35f
                val cap = if (tank.tier >= 2) 2 else 1
                val pow = if (tank.tier >= 3) 2 else 1
                if (bullets.count { it.fromPlayer == t + 1 } < cap) {
                    val (dx, dy) = directionVector(tank.dir)
                    // TANK_SIZE / 2 is integer division (10), and dx × 20 / 2 adds 10 along the
                    // facing, so the bullet starts at the tank's front edge.
                    bullets.add(Bullet(
                        tank.x + TANK_SIZE / 2 + dx * 20f / 2,
                        tank.y + TANK_SIZE / 2 + dy * 20f / 2,
                        tank.dir, t + 1, pow
                    ))
                }
            }
        }

        // Spawn enemies from the stage queue, cycling through the spawn points.
        spawnTimer -= dt
        if (spawnTimer <= 0f) {
            val aliveCount = enemies.count { it.alive }
            // Spawning happens only while fewer than 4 enemies are alive, fewer than 20 have
            // spawned, and types remain queued. The timer and spawn index advance before the
            // overlap test, but the queue entry is only taken once the enemy is placed, so a
            // blocked spawn point keeps that entry for a later attempt.
            if (aliveCount < 4 && enemiesSpawned < 20 && enemyQueue.isNotEmpty()) {
                spawnTimer = 2.2f
                val (cs, rs) = SPAWN_POINTS[spawnIndex % SPAWN_POINTS.size]
                spawnIndex++
                val type = enemyQueue.first()
                // SPAWN_POINTS are in 24-unit cells, so the three points sit at x = 2, 146 and 290
                // along the top row.
                val sx = cs * 24f + PAD
                val sy = rs * 24f + PAD
                if (!overlapsSolid(sx, sy, null)) {
                    // flash is set on every fourth successful spawn (the 4th, 8th, 12th …),
                    // because enemiesSpawned still holds the count before this spawn.
                    enemies.add(Enemy(sx, sy, DIR_DOWN, type, if (type == ENEMY_ARMOR) 4 else 1, flash = enemiesSpawned % 4 == 3, spawn = 1f))
                    enemyQueue.removeFirst()
                    enemiesSpawned++
                }
            }
        }

        // Enemies: dumb AI that drifts toward the player base and shoots.
        for (e in enemies) {
            if (!e.alive) continue
            if (e.spawn > 0f) { e.spawn -= dt; continue }
            if (freezeTimer > 0f) continue
            e.moveT -= dt
            if (e.moveT <= 0f) {
                // nextRandom returns a value in [0, 1), so the next direction change comes 0.5–1.5
                // s later.
                e.moveT = nextRandom() + 0.5f
                // With probability 0.55 the enemy heads for the base column at x = 144. At x = 100
                // it turns right, and within 20 units it turns down. Otherwise it picks one of the
                // four directions at random.
                e.dir = if (nextRandom() < 0.55f) {
                    val baseX = 144f
                    when {
                        kotlin.math.abs(e.x - baseX) > 20f -> if (e.x < baseX) DIR_RIGHT else DIR_LEFT
                        else -> DIR_DOWN
                    }
                } else (nextRandom() * 4).toInt().coerceIn(0, 3)
            }
            val speed = if (e.type == ENEMY_FAST) 46f else 30f
            val (dx, dy) = directionVector(e.dir)
            val nx = (e.x + dx * speed * dt).coerceIn(0f, (ARENA * GRID - TANK_SIZE).toFloat())
            val ny = (e.y + dy * speed * dt).coerceIn(0f, (ARENA * GRID - TANK_SIZE).toFloat())
            // When blocked, moveT is zeroed so a fresh direction is chosen on the next frame.
            if (!overlapsSolid(nx, ny, null)) { e.x = nx; e.y = ny } else e.moveT = 0f
            e.fireT -= dt
            if (e.fireT <= 0f) {
                // Power enemies fire every 0.9 s and the others every 1.6 s. Enemy bullets always
                // have power 1.
                e.fireT = if (e.type == ENEMY_POWER) 0.9f else 1.6f
                val (bx, by) = directionVector(e.dir)
                bullets.add(Bullet(
                    e.x + TANK_SIZE / 2 + bx * 20f / 2,
                    e.y + TANK_SIZE / 2 + by * 20f / 2,
                    e.dir, 0, 1
                ))
            }
        }

        // Bullets: move, then resolve tile + entity hits.
        val bIt = bullets.iterator()
        val cancelled = ArrayList<Bullet>()
        // Looping over the iterator itself lets bIt.remove() drop the current bullet safely during
        // the loop.
        for (b in bIt) {
            if (cancelled.any { it === b }) { bIt.remove(); continue }
            val source = tanks.getOrNull(b.fromPlayer - 1)
            // The owner's current tier is read on every step, so a tier-up also speeds up bullets
            // already in flight.
            val speed = if (b.fromPlayer > 0 && (source?.tier ?: 0) >= 1) 150f else 105f
            val (dx, dy) = directionVector(b.dir)
            b.x += dx * speed * dt
            b.y += dy * speed * dt
            var gone = false
            if (b.x < 0f || b.y < 0f || b.x > ARENA * GRID || b.y > ARENA * GRID) gone = true
            else {
                // tiles in front of the bullet head
                val aheadX = b.x + dx * 4f
                val aheadY = b.y + dy * 4f
                if (aheadX < 0f || aheadY < 0f || aheadX >= ARENA * GRID || aheadY >= ARENA * GRID) gone = true
                else {
                    val c = (aheadX / GRID).toInt().coerceIn(0, ARENA - 1)
                    val r = (aheadY / GRID).toInt().coerceIn(0, ARENA - 1)
                    when (tiles[r][c]) {
                        // The hit brick is cleared along with its partner in the same 2×2 map
                        // cell, across the direction of travel. r / 2 == (r ± 1) / 2 tests for the
                        // same cell. For r = 6, row 7 is also cleared (6/2 = 7/2 = 3) but row 5 is
                        // not (5/2 = 2).
                        TILE_BRICK -> { tiles[r][c] = TILE_EMPTY; if (dy == 0f) { if (r + 1 < ARENA && r / 2 == (r + 1) / 2 && tiles[r + 1][c] == TILE_BRICK) tiles[r + 1][c] = TILE_EMPTY; if (r - 1 >= 0 && r / 2 == (r - 1) / 2 && tiles[r - 1][c] == TILE_BRICK) tiles[r - 1][c] = TILE_EMPTY } else { if (c + 1 < ARENA && c / 2 == (c + 1) / 2 && tiles[r][c + 1] == TILE_BRICK) tiles[r][c + 1] = TILE_EMPTY; if (c - 1 >= 0 && c / 2 == (c - 1) / 2 && tiles[r][c - 1] == TILE_BRICK) tiles[r][c - 1] = TILE_EMPTY }; gone = true }
                        // Steel always stops the bullet, but only a power 2 or higher bullet
                        // clears it.
                        TILE_STEEL -> { if (b.power >= 2) { tiles[r][c] = TILE_EMPTY; if (dy == 0f) { if (r + 1 < ARENA && r / 2 == (r + 1) / 2 && tiles[r + 1][c] == TILE_STEEL) tiles[r + 1][c] = TILE_EMPTY } else { if (c + 1 < ARENA && c / 2 == (c + 1) / 2 && tiles[r][c + 1] == TILE_STEEL) tiles[r][c + 1] = TILE_EMPTY } }; gone = true }
                        TILE_EAGLE -> { baseAlive = false; gameOver = true; won = false; gone = true }
                    }
                }
            }
            // A second eagle test uses the bullet's centre, which catches eagle tiles the
            // ahead-probe stepped over.
            if (!gone && tileAt(b.x, b.y) == TILE_EAGLE) {
                baseAlive = false; gameOver = true; won = false; gone = true
            }
            if (!gone && b.fromPlayer == 0) {
                for (tank in tanks) {
                    // A shielded tank does not stop enemy bullets; they pass through it.
                    if (tank.alive && tank.shield <= 0f && rectsOverlap(b.x - 3f, b.y - 3f, 6f, 6f, tank.x, tank.y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat())) {
                        // The tank loses a life and respawns 2.5 s later if lives remain.
                        tank.alive = false; tank.lives--; tank.respawn = 2.5f; gone = true
                    }
                }
            }
            if (!gone && b.fromPlayer > 0) {
                for (e in enemies) {
                    if (e.alive && e.spawn <= 0f && rectsOverlap(b.x - 3f, b.y - 3f, 6f, 6f, e.x, e.y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat())) {
                        // A power-2 bullet takes two hp, so it destroys a full armor enemy (hp 4)
                        // in two hits.
                        e.hp -= b.power
                        if (e.hp <= 0) {
                            e.alive = false; enemiesKilled++
                            if (e.flash && powerUp == null) powerUp = PowerUp(nextRandom() * 252f + 20f, nextRandom() * 212f + 40f, (nextRandom() * 6).toInt().coerceIn(0, 5))
                        }
                        gone = true
                    }
                }
            }
            var hitBullet = false
            if (!gone) for (other in bullets) {
                // Bullets with different fromPlayer values collide, so the two players' bullets
                // cancel each other as well as enemy bullets.
                if (other !== b && cancelled.none { it === other } && other.fromPlayer != b.fromPlayer && rectsOverlap(b.x - 3f, b.y - 3f, 6f, 6f, other.x - 3f, other.y - 3f, 6f, 6f)) { hitBullet = true; cancelled.add(other); break }
            }
            if (gone || hitBullet) bIt.remove()
        }
        bullets.removeAll { b -> cancelled.any { it === b } }
        // Dead enemies are removed here, after the bullet pass, rather than while the list is
        // being iterated.
        enemies.removeAll { !it.alive }

        // Power-up pickup.
        powerUp?.let { pu ->
            for (tank in tanks) {
                // The break gives each power-up to the first alive tank touching it, checking
                // player 1 first.
                if (tank.alive && rectsOverlap(tank.x, tank.y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat(), pu.x, pu.y, POWERUP_SIZE.toFloat(), POWERUP_SIZE.toFloat())) {
                    when (pu.kind) {
                        0 -> tank.shield = 8f
                        1 -> freezeTimer = 8f
                        2 -> { for (i in baseWalls) tiles[i / ARENA][i % ARENA] = TILE_STEEL; baseWallTimer = 15f }
                        3 -> tank.tier = (tank.tier + 1).coerceAtMost(3)
                        // Kills from this power-up count toward the stage total, but they never
                        // drop a new power-up.
                        4 -> for (e in enemies) if (e.alive && e.spawn <= 0f) { e.alive = false; enemiesKilled++ }
                        5 -> tank.lives++
                    }
                    pu.alive = false
                    break
                }
            }
        }
        if (powerUp?.alive == false) powerUp = null

        // Stage clear check.
        if (enemiesKilled >= 20 && enemyQueue.isEmpty() && enemies.none { it.alive }) {
            loadStage()
        }

        // Loss check.
        if (!tanks.any { it.alive || it.lives > 0 }) { gameOver = true; won = false }

    }

    override fun draw(d: DrawScope) {
        // Maps the 312 × 312 world square onto the canvas. screenX, screenY and scale convert
        // world units to pixels.
        val t = computeWorldTransform(d.size.width, d.size.height, ARENA * GRID.toFloat(), ARENA * GRID.toFloat())

        // Arena floor.
        d.drawRect(Color(0xFF141414), Offset.Zero, d.size)
        // The border sits 2 px outside the scaled arena on every side.
        d.drawRect(
            color = Color(0xFF6B6B6B),
            topLeft = Offset(t.toScreenX(0f) - 2f, t.toScreenY(0f) - 2f),
            size = Size(ARENA * GRID * t.scale + 4f, ARENA * GRID * t.scale + 4f),
            style = Stroke(width = 2f)
        )

        // Tiles.
        val cell = GRID * t.scale
        // First tile pass. Trees are skipped here and drawn at the end.
        for (r in 0 until ARENA) for (c in 0 until ARENA) {
            when (tiles[r][c]) {
                TILE_BRICK -> {
                    val x = t.toScreenX(c * GRID.toFloat()); val y = t.toScreenY(r * GRID.toFloat())
                    drawHighlightedRect(x, y, cell, cell, Color(0xFFB5563A), d)
                    // A darker quarter in the lower-right of each brick tile gives it texture.
                    drawHighlightedRect(x + cell / 2f, y + cell / 2f, cell / 2f, cell / 2f, Color(0xFF8F4229), d)
                }
                TILE_STEEL -> {
                    val x = t.toScreenX(c * GRID.toFloat()); val y = t.toScreenY(r * GRID.toFloat())
                    drawHighlightedRect(x, y, cell, cell, Color(0xFF9AA5B1), d)
                    drawHighlightedRect(x + cell * 0.2f, y + cell * 0.2f, cell * 0.6f, cell * 0.6f, Color(0xFFCBD5E1), d)
                }
                TILE_WATER -> drawHighlightedRect(t.toScreenX(c * GRID.toFloat()), t.toScreenY(r * GRID.toFloat()), cell, cell, Color(0xFF1E5AA8), d)
                TILE_EAGLE -> drawHighlightedRect(t.toScreenX(c * GRID.toFloat()), t.toScreenY(r * GRID.toFloat()), cell, cell, Color(0xFFE0C341), d)
            }
        }

        // Power-up.
        powerUp?.let { pu ->
            val px = t.toScreenX(pu.x)
            val py = t.toScreenY(pu.y)
            val ps = POWERUP_SIZE * t.scale
            drawHighlightedRect(px, py, ps, ps, Color(0xFFE0B040), d)
            // The inner dot is 60% of the icon's size, inset 20% on each side, and its colour
            // marks the kind.
            val dot = ps * 0.60f
            val pdx = px + ps * 0.20f
            val pdy = py + ps * 0.20f
            val dotColor = when (pu.kind) {
                0 -> Color(0xFF9AA5B1)
                1 -> Color(0xFFB3E5FC)
                2 -> Color(0xFFD7CCC8)
                3 -> Color(0xFFFFF176)
                4 -> Color(0xFFEF9A9A)
                else -> Color(0xFFA5D6A7)
            }
            drawHighlightedRect(pdx, pdy, dot, dot, dotColor, d)
        }

        // A local function that uses this frame's transform t and canvas d.
        fun drawTank(x: Float, y: Float, dir: Int, color: Color, tier: Int) {
            val size = TANK_SIZE * t.scale
            val tx = t.toScreenX(x)
            val ty = t.toScreenY(y)
            drawHighlightedRect(tx, ty, size, size, color, d)
            // Barrel, pointing along the facing direction.
            val (tdx, tdy) = directionVector(dir)
            val barrel = Color(0xFF1B1B1B)
            // The barrel is centred a quarter of the tank size ahead of the body's centre. It is
            // long (0.5) along the facing axis and thin (0.16) across it.
            val cx = tx + size / 2f + tdx * size * 0.25f
            val cy = ty + size / 2f + tdy * size * 0.25f
            val ww = if (tdx == 0f) size * 0.16f else size * 0.50f
            val hh = if (tdy == 0f) size * 0.16f else size * 0.50f
            d.drawRect(barrel, Offset(cx - size * 0.08f, cy - size * 0.08f), Size(ww, hh))
            // Tanks at tier 2 or above get a small yellow corner marker.
            if (tier >= 2) drawHighlightedRect(tx + size * 0.15f, ty + size * 0.15f, size * 0.12f, size * 0.12f, Color(0xFFFFF176), d)
        }

        for ((i, tank) in tanks.withIndex()) {
            if (!tank.alive) continue
            // Blink while the spawn shield is up.
            if (tank.shield > 0f && (tank.shield * 10).toInt() % 2 == 0 && tank.shield < 8f) continue
            val color = if (i == 0) Color(0xFFE0B040) else Color(0xFF40C4B0)
            drawTank(tank.x, tank.y, tank.dir, color, tank.tier)
        }

        for (e in enemies) {
            if (!e.alive) continue
            if (e.spawn > 0f) {
                d.drawCircle(Color(0xFFB3E5FC), 8f * t.scale, Offset(t.toScreenX(e.x + TANK_SIZE / 2), t.toScreenY(e.y + TANK_SIZE / 2)))
                continue
            }
            val color = when {
                // flash takes priority over type. Armor colour lightens as hp drops from 4 to 3 to
                // 2 or less.
                e.flash -> Color(0xFFF48FB1) // drops a power-up when destroyed
                e.type == ENEMY_ARMOR && e.hp >= 4 -> Color(0xFF9C6B5A)
                e.type == ENEMY_ARMOR && e.hp == 3 -> Color(0xFFC08A6B)
                e.type == ENEMY_ARMOR -> Color(0xFFD9A87C)
                e.type == ENEMY_POWER -> Color(0xFFE8D26A)
                e.type == ENEMY_FAST -> Color(0xFF9FD06A)
                else -> Color(0xFFC0C0C0)
            }
            drawTank(e.x, e.y, e.dir, color, 0)
        }

        for (b in bullets) {
            val color = if (b.fromPlayer == 0) Color(0xFFFF9090) else Color(0xFFFFF0B0)
            d.drawCircle(color, 3.5f * t.scale, Offset(t.toScreenX(b.x), t.toScreenY(b.y)))
        }

        // Trees are drawn last so they cover tanks and bullets.
        for (r in 0 until ARENA) for (c in 0 until ARENA) if (tiles[r][c] == TILE_TREES) {
            // Trees are drawn at 85% opacity so objects under them stay faintly visible.
            drawHighlightedRect(t.toScreenX(c * GRID.toFloat()), t.toScreenY(r * GRID.toFloat()), cell, cell, Color(0xFF2E7D32).copy(alpha = 0.85f), d)
        }
    }

    override val title: String get() {
        // Shows the kills still needed this stage, clamped at 0.
        val remaining = (TOTAL_ENEMIES - enemiesKilled).coerceAtLeast(0)
        return "第 $stage 关 | 消灭 $remaining 辆 | 命 ${tanks[0].lives}+${tanks[1].lives} | 保护基地"
    }

    /**
     * Returns 3 when won is set and 0 otherwise.
     */
    override val score: Int get() = if (won) 3 else 0

    override fun saveState(): String = JSONObject().apply {
        put("stage", stage)
        val sb = StringBuilder(ARENA * ARENA)
        // Each tile code becomes one digit character, written row-major, 676 characters in all.
        for (r in 0 until ARENA) for (c in 0 until ARENA) sb.append(('0' + tiles[r][c]))
        put("t", sb.toString())
        val arr = JSONArray()
        // Shields are rounded to one decimal place. Tank respawn and cd are not written.
        for (tank in tanks) arr.put(JSONObject().put("x", tank.x.toDouble()).put("y", tank.y.toDouble()).put("d", tank.dir).put("a", tank.alive).put("l", tank.lives).put("s", tank.tier).put("i", Math.round(tank.shield * 10) / 10.0))
        put("p", arr)
        val ea = JSONArray()
        for (e in enemies) {
            // Only alive enemies are saved, without moveT, fireT or spawn. On load those fields
            // take their constructor defaults, so restored enemies go through the 1 s spawn phase
            // again.
            if (!e.alive) continue
            ea.put(JSONObject().put("x", e.x.toDouble()).put("y", e.y.toDouble()).put("d", e.dir).put("t", e.type).put("h", e.hp).put("f", e.flash))
        }
        put("e", ea)
        val ba = JSONArray()
        // At most the 30 most recently added bullets are saved.
        for (b in bullets.takeLast(30)) {
            ba.put(JSONObject().put("x", b.x.toDouble()).put("y", b.y.toDouble()).put("d", b.dir).put("p", b.fromPlayer).put("w", b.power))
        }
        put("b", ba)
        powerUp?.let { put("pu", JSONObject().put("x", it.x.toDouble()).put("y", it.y.toDouble()).put("k", it.kind)) }
        put("k", enemiesKilled)
        put("s", enemiesSpawned)
        put("ea", baseAlive)
        put("f", gameOver)
        put("w", won)
        put("fq", Math.round(freezeTimer * 10) / 10.0)
        put("sv", Math.round(baseWallTimer * 10) / 10.0)
        // The queue is saved as comma-separated type codes, for example "0,0,1,3".
        put("q", enemyQueue.joinToString(","))
    }.toString()

    override fun loadState(state: String) {
        val obj = JSONObject(state)
        stage = obj.optInt("stage", 1)
        val tl = obj.optString("t", "")
        // Subtracting '0' reverses the digit encoding. If the string is shorter than 676
        // characters, the remaining tiles keep their current values.
        for (i in 0 until minOf(tl.length, ARENA * ARENA)) tiles[i / ARENA][i % ARENA] = tl[i] - '0'
        val pa = obj.optJSONArray("p")
        // Only the first two saved entries are read, one per tank.
        for (i in 0 until minOf(pa.length(), 2)) {
            val o = pa.getJSONObject(i)
            tanks[i].x = o.optDouble("x").toFloat()
            tanks[i].y = o.optDouble("y").toFloat()
            tanks[i].dir = o.optInt("d")
            tanks[i].alive = o.optBoolean("a")
            tanks[i].lives = o.optInt("l")
            tanks[i].tier = o.optInt("s")
            tanks[i].shield = o.optDouble("i").toFloat()
        }
        bullets.clear()
        val ba = obj.optJSONArray("b")
        for (i in 0 until ba.length()) {
            val o = ba.getJSONObject(i)
            bullets.add(Bullet(o.optDouble("x").toFloat(), o.optDouble("y").toFloat(), o.optInt("d"), o.optInt("p"), o.optInt("w")))
        }
        enemies.clear()
        val ea = obj.optJSONArray("e")
        for (i in 0 until ea.length()) {
            val o = ea.getJSONObject(i)
            enemies.add(Enemy(o.optDouble("x").toFloat(), o.optDouble("y").toFloat(), o.optInt("d"), o.optInt("t"), o.optInt("h"), true, o.optBoolean("f")))
        }
        powerUp = obj.optJSONObject("pu")?.let { PowerUp(it.optDouble("x").toFloat(), it.optDouble("y").toFloat(), it.optInt("k")) }
        enemiesKilled = obj.optInt("k")
        enemiesSpawned = obj.optInt("s")
        baseAlive = obj.optBoolean("ea", true)
        gameOver = obj.optBoolean("f")
        won = obj.optBoolean("w")
        freezeTimer = obj.optDouble("fq").toFloat()
        baseWallTimer = obj.optDouble("sv").toFloat()
        enemyQueue.clear()
        // A blank string leaves the queue empty. Otherwise each comma-separated part is parsed as
        // a type code.
        obj.optString("q", "").takeUnless { it.isBlank() }?.split(",")?.forEach { part -> part.toInt().let { enemyQueue.add(it) } }
        // baseWalls is rebuilt from the loaded tiles, since it is not stored in the save.
        collectBaseWalls()
    }

    // Stages wrap around: stage 1 leads to 2, and stage 35 leads to 35 % 35 + 1 = 1.
    internal fun loadStage(nextStage: Int = (stage % TOTAL_MAPS) + 1) {
        // When there is no loader or no JSON, the method returns before changing anything.
        val raw = stageLoader?.invoke(nextStage) ?: return
        // Lives and tier carry over between stages. They are captured before the reset and written
        // back at the end.
        val savedLives = intArrayOf(tanks[0].lives, tanks[1].lives)
        val savedTier = intArrayOf(tanks[0].tier, tanks[1].tier)
        stage = nextStage
        val json = JSONObject(raw)
        val rows = json.getJSONArray("map")
        // 13 rows of 13 three-character cells; each cell covers 2×2 tiles. The optional hex digit
        // is a mask of the filled quarters (top-left = 8, top-right = 4, bottom-left = 2, bottom-right = 1).
        for (row in 0 until 13) {
            val line = rows.getString(row)
            for (col in 0 until 13) {
                val start = col * 3
                // Each cell is three characters, and short lines yield an empty cell. A blank cell
                // is skipped, so its four tiles keep whatever they held before.
                val cellText = line.substring(minOf(start, line.length), minOf(start + 3, line.length)).trim()
                if (cellText.isEmpty()) continue
                val kind = cellText[0]
                // "B3" gives mask 3, so only the bottom-left (2) and bottom-right (1) quarters are
                // brick. A missing digit means all four quarters are filled. Steel and water fill
                // all four quarters regardless of the mask.
                val mask = if (cellText.length >= 2) cellText[1].toString().toInt(16) else 15
                for (sr in 0 until 2) for (sc in 0 until 2) {
                    val filled = ((8 shr (sr * 2 + sc)) and mask) != 0
                    tiles[row * 2 + sr][col * 2 + sc] = when (kind) {
                        'B' -> if (filled) TILE_BRICK else TILE_EMPTY
                        'F' -> TILE_STEEL
                        'R' -> TILE_WATER
                        'T' -> if (filled) TILE_TREES else TILE_EMPTY
                        else -> TILE_EMPTY
                    }
                }
                // An eagle cell is empty on top, and its bottom two tiles are the eagle.
                if (kind == 'E') {
                    tiles[row * 2][col * 2] = TILE_EMPTY
                    tiles[row * 2][col * 2 + 1] = TILE_EMPTY
                    tiles[row * 2 + 1][col * 2] = TILE_EAGLE
                    tiles[row * 2 + 1][col * 2 + 1] = TILE_EAGLE
                }
            }
        }
        enemyQueue.clear()
        val bots = json.getJSONArray("bots")
        for (i in 0 until bots.length()) {
            // Each entry has the form "count*kind". "4*fast" appends four ENEMY_FAST, and an
            // unknown kind becomes ENEMY_BASIC.
            val parts = bots.getString(i).split("*")
            val count = parts[0].toInt()
            val kind = when (parts[1]) {
                "fast" -> ENEMY_FAST
                "power" -> ENEMY_POWER
                "armor" -> ENEMY_ARMOR
                else -> ENEMY_BASIC
            }
            repeat(count) { enemyQueue.add(kind) }
        }
        enemiesSpawned = 0
        enemiesKilled = 0
        spawnTimer = 1f
        spawnIndex = 0
        freezeTimer = 0f
        baseWallTimer = 0f
        baseAlive = true
        gameOver = false
        won = false
        bullets.clear()
        enemies.clear()
        powerUp = null
        // This must run after the new tiles are written, so the base-wall indices match this map.
        collectBaseWalls()
        tanks[0].x = 98f; tanks[0].y = 290f; tanks[0].dir = 0
        tanks[1].x = 194f; tanks[1].y = 290f; tanks[1].dir = 0
        tanks.forEach { tank ->
            tank.alive = tank.lives > 0
            tank.shield = 3f
            tank.cd = 0f
        }
        tanks[0].lives = savedLives[0]
        tanks[1].lives = savedLives[1]
        tanks[0].tier = savedTier[0]
        tanks[1].tier = savedTier[1]
    }

    private fun nextRandom(): Float {
        // A linear congruential step, masked to 31 bits. The fixed seed makes every run produce
        // the same sequence.
        rngState = (rngState * 1103515245L + 12345L) and 0x7fffffffL
        // Takes the last five decimal digits, giving values from 0 to 0.99999 in steps of 0.00001.
        return (rngState % 100000L) / 100000f
    }

    /**
     * Holds flattened tile indices r × ARENA + c. For example, row 23, column 11 is stored as 609.
     */
    private val baseWalls = ArrayList<Int>()
    private fun collectBaseWalls() {
        baseWalls.clear()
        // Records the brick tiles in rows 22–25, columns 10–15, which is the area around the
        // eagle.
        for (r in 0 until ARENA) for (c in 0 until ARENA) if (tiles[r][c] == TILE_BRICK && r >= 22 && c in 10..15) baseWalls.add(r * ARENA + c)
    }

    private fun tileAt(x: Float, y: Float): Int {
        // Points outside the arena report steel, so the arena edges behave like solid walls.
        if (x < 0f || y < 0f || x >= ARENA * GRID || y >= ARENA * GRID) return TILE_STEEL
        return tiles[(y / GRID).toInt().coerceIn(0, ARENA - 1)][(x / GRID).toInt().coerceIn(0, ARENA - 1)]
    }

    private fun overlapsSolid(x: Float, y: Float, ignore: Tank?): Boolean {
        for (i in 0 until 2) for (j in 0 until 2) {
            // Samples the four corners of the 20-unit box, at offsets 0 and 19. Empty and tree
            // tiles let tanks pass.
            when (tileAt(x + (i * (TANK_SIZE - 1)), y + (j * (TANK_SIZE - 1)))) {
                TILE_BRICK, TILE_STEEL, TILE_WATER, TILE_EAGLE -> return true
            }
        }
        for (tank in tanks) if (tank !== ignore && tank.alive && rectsOverlap(x, y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat(), tank.x, tank.y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat())) return true
        // Enemies still in their spawn phase are not solid, so tanks can drive over spawn points.
        for (e in enemies) if (e.alive && e.spawn <= 0f && rectsOverlap(x, y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat(), e.x, e.y, TANK_SIZE.toFloat(), TANK_SIZE.toFloat())) return true
        return false
    }

    companion object {
        /**
         * Column and row in 24-unit map cells, the same units the map JSON uses.
         */
        private val SPAWN_POINTS = arrayOf(Pair(0, 0), Pair(6, 0), Pair(12, 0))

        private const val ARENA = 26
        private const val GRID = 12f
        private const val TANK_SIZE = 20
        private const val POWERUP_SIZE = 24
        /**
         * A 24-unit cell minus the 20-unit tank leaves 4 units, so an offset of 2 centres the
         * tank.
         */
        private const val PAD = 2
        private const val TOTAL_ENEMIES = 20
        private const val TOTAL_MAPS = 35
        private const val ENEMY_BASIC = 0
        private const val ENEMY_FAST = 1
        private const val ENEMY_POWER = 2
        private const val ENEMY_ARMOR = 3
        private const val TILE_EMPTY = 0
        private const val TILE_BRICK = 1
        private const val TILE_STEEL = 2
        private const val TILE_WATER = 3
        private const val TILE_TREES = 4
        private const val TILE_EAGLE = 5
        private const val DIR_RIGHT = 1
        private const val DIR_DOWN = 2
        private const val DIR_LEFT = 3
    }
}
