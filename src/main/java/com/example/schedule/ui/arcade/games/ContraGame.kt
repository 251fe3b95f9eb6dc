/*
 * A two-player side-scrolling shooter run through the ArcadeEngine calls. Each update moves both
 * players, then the camera, soldier spawning, turrets, the boss and bullets, always in that order.
 * draw renders the same state in a 480×270 world, shifted left by cameraX. Every shot goes into
 * one shared bullets list: fromPlayer shots hurt soldiers, turrets and the boss, and the others
 * hurt players. The round ends when the boss's hp reaches zero (a win), or when both players are
 * dead with no lives left (a loss).
 */
package com.example.schedule.ui.arcade.games

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.example.schedule.ui.arcade.ArcadeInput
import org.json.JSONArray
import org.json.JSONObject

class ContraGame : ArcadeEngine {

    /**
     * invuln, respawn and cd are countdowns in seconds, lowered by dt. The default y of 202 is
     * where a 30-tall player stands on the ground at 232. face multiplies the bullet speed, so it
     * must stay at 1 or -1.
     */
    data class Player(
        var x: Float,
        var y: Float = 202f,
        var vy: Float = 0f,
        var face: Int = 1,       // 1=右, -1=左
        var alive: Boolean = true,
        var lives: Int = 3,
        var invuln: Float = 0f,
        var respawn: Float = 0f,
        var cd: Float = 0f,
        var onGround: Boolean = false,
    )

    /**
     * hp starts at 16, which matches the 16 used to scale the HP bar in draw.
     */
    data class Boss(val x: Float = 2780f, var hp: Int = 16, var fireT: Float = 1.2f, var alive: Boolean = true)

    // —— 关卡数据 ——
    // 每项为 (x, y, 宽)，第一项是地面
    private val platforms = listOf(
        floatArrayOf(0f, groundY, worldW),
        floatArrayOf(150f, 176f, 90f), floatArrayOf(320f, 160f, 110f), floatArrayOf(520f, 180f, 120f), floatArrayOf(700f, 150f, 100f),
        floatArrayOf(880f, 184f, 90f), floatArrayOf(1050f, 158f, 130f), floatArrayOf(1250f, 178f, 110f), floatArrayOf(1450f, 152f, 120f),
        floatArrayOf(1680f, 182f, 100f), floatArrayOf(1880f, 160f, 120f), floatArrayOf(2100f, 180f, 130f), floatArrayOf(2350f, 162f, 110f),
        floatArrayOf(2560f, 186f, 120f),
    )
    /**
     * Each pair is a turret's (x, y). Each one becomes a turret with 3 hp and a 1.5 s delay before
     * its first shot.
     */
    private val turretSpecs = listOf(340f to 118f, 720f to 108f, 1120f to 116f, 1900f to 118f, 2380f to 120f)

    val players = arrayOf(Player(30f), Player(60f))
    private var cameraX = 0f

    data class Soldier(var x: Float, val y: Float, var alive: Boolean = true)
    data class Bullet(var x: Float, val y: Float, val vx: Float, val fromPlayer: Boolean, val dmgToBoss: Boolean)
    data class Turret(var x: Float, var y: Float, var hp: Int, var fireT: Float, var alive: Boolean)

    private val bullets = mutableListOf<Bullet>()
    private val soldiers = mutableListOf<Soldier>()
    private val turrets = turretSpecs.map { (x, y) -> Turret(x, y, 3, 1.5f, true) }.toMutableList()
    private var boss: Boss? = null
    private var spawnTimer = 1.5f
    /**
     * The seed is fixed, so soldier spawn timing repeats the same way in every new game.
     */
    private var rngSeed = 777L
    var over = false
    var won = false

    override fun isOver(): Boolean = over

    override fun update(dt: Float, p1: ArcadeInput, p2: ArcadeInput) {
        if (over) return
        updatePlayer(players[0], p1, 0, dt)
        updatePlayer(players[1], p2, 1, dt)
        // The camera keeps the rightmost living player 216 units from the left edge, then clamps
        // to [0, 2420]. A player at x=500 gives 284. With nobody alive it becomes cameraX+216-216,
        // so it stays where it is.
        cameraX = clamp((players.filter { it.alive }.maxOfOrNull { it.x } ?: cameraX + 216f) - 216f, 0f, worldW - 480f)

        // 生成士兵
        spawnTimer -= dt
        if (spawnTimer <= 0f && cameraX < worldW - 450f) {
            // At most 4 living soldiers. While at the cap the timer stays at or below zero, so a
            // soldier spawns on the first frame a slot frees. Each spawns 20 units past the right
            // edge, and the next comes 1.1 to 2.0 s later.
            if (soldiers.count { it.alive } < 4) {
                spawnTimer = 1.1f + rand() * 0.9f
                soldiers.add(Soldier(cameraX + 480f + 20f, 202f))
            }
        }
        soldiers.forEach { s ->
            if (!s.alive) return@forEach
            // Soldiers walk left at 46 units/s and drop out once 60 units past the left edge.
            // Touching a player calls hit, but the soldier survives.
            s.x -= 46f * dt
            if (s.x < cameraX - 60f) s.alive = false
            players.forEach { pl -> if (pl.alive && rectsOverlap(s.x, s.y, 24f, 30f, pl.x, pl.y, 24f, 30f)) hit(pl) }
        }
        // 炮台
        turrets.forEach { t ->
            if (!t.alive || t.x < cameraX - 40f || t.x > cameraX + 480f + 40f) return@forEach
            // Only turrets within 40 units of the view count down and shoot. After the first shot
            // they fire a leftward bullet every 1.8 s.
            t.fireT -= dt
            if (t.fireT <= 0f) { t.fireT = 1.8f; bullets.add(Bullet(t.x, t.y + 8f, -170f, false, false)) }
            bullets.forEach { b ->
                if (b.fromPlayer && rectsOverlap(b.x - 4f, b.y - 4f, 8f, 8f, t.x, t.y, 22f, 22f)) { b.x = -999f; t.hp--; if (t.hp <= 0) t.alive = false }
            }
        }
        // BOSS
        if (cameraX >= worldW - 490f && boss == null) boss = Boss()
        boss?.let { b ->
            if (b.alive) {
                b.fireT -= dt
                if (b.fireT <= 0f) { b.fireT = 1.4f; bullets.add(Bullet(b.x, 206f, -190f, false, false)); bullets.add(Bullet(b.x, 186f, -190f, false, false)) }
                // The boss hitbox is 60×60, centred on b.x, with its top at 172. Only shots with
                // dmgToBoss count.
                bullets.forEach { bl -> if (bl.fromPlayer && bl.dmgToBoss && rectsOverlap(bl.x - 4f, bl.y - 4f, 8f, 8f, b.x - 30f, 172f, 60f, 60f)) { bl.x = -999f; b.hp-- } }
                // Setting over makes every later update return at once.
                if (b.hp <= 0) { b.alive = false; over = true; won = true }
            }
        }
        // 子弹移动
        bullets.removeAll { b ->
            b.x += b.vx * dt
            // The lambda moves each bullet, then returns true to drop it. Bullets more than 30
            // units outside the view are dropped first.
            if (b.x < cameraX - 30f || b.x > cameraX + 480f + 30f) return@removeAll true
            val y = b.y
            if (b.fromPlayer) {
                // A player shot kills only the first living soldier it overlaps, then disappears.
                soldiers.forEach { s -> if (s.alive && rectsOverlap(b.x - 4f, y - 4f, 8f, 8f, s.x, s.y, 24f, 30f)) { s.alive = false; return@removeAll true } }
            } else {
                // An enemy shot is removed on contact even when hit ignores an invulnerable
                // player.
                players.forEach { pl -> if (pl.alive && rectsOverlap(b.x - 4f, y - 4f, 8f, 8f, pl.x, pl.y, 24f, 30f)) { hit(pl); return@removeAll true } }
            }
            false
        }
        soldiers.removeAll { !it.alive }
        bullets.removeAll { it.x <= -999f }

        // A loss needs both players dead and out of lives. A dead player still waiting to respawn
        // keeps the game going.
        if (players.all { !it.alive && it.lives <= 0 }) { over = true; won = false }
    }

    private fun hit(p: Player) {
        // Invulnerability after a respawn blocks every hit. Otherwise the player loses a life and
        // waits 2.5 s.
        if (!p.alive || p.invuln > 0f) return
        p.alive = false; p.lives--; p.respawn = 2.5f
    }

    private fun updatePlayer(p: Player, input: ArcadeInput, idx: Int, dt: Float) {
        // A dead player returns to 40 or 70 units past the camera's left edge, by index, with 2 s
        // of invulnerability. With no lives left they stay dead.
        if (!p.alive) {
            p.respawn -= dt
            if (p.respawn <= 0f && p.lives > 0) {
                p.x = cameraX + 40f + idx * 30f; p.y = 200f; p.vy = 0f; p.alive = true; p.invuln = 2f
            }
            return
        }
        p.invuln -= dt; p.cd -= dt
        val speed = 135f
        if (input.left) { p.x -= speed * dt; p.face = -1 }
        if (input.right) { p.x += speed * dt; p.face = 1 }
        // With a jump speed of 400 and gravity of 920, the jump peaks about 400²/(2·920) ≈ 87
        // units up.
        if (input.buttonB && p.onGround) { p.vy = -400f; p.onGround = false }
        // 重力
        p.vy += 920f * dt
        var ny = p.y + p.vy * dt
        val feetY = ny + 30f
        p.onGround = false
        // Landing is checked only while falling, so rising jumps pass up through platforms.
        if (p.vy >= 0f) {
            for (pl in platforms) {
                // The player's 24-wide body must overlap the platform, allowing 6 units of
                // overhang on the left. The new feet must reach the top, and the old feet must be
                // no more than 12 units below it. The last matching platform wins.
                if (p.x + 24f > pl[0] && p.x + 6f < pl[0] + pl[2] && feetY >= pl[1] && p.y + 30f <= pl[1] + 12f) {
                    ny = pl[1] - 30f; p.vy = 0f; p.onGround = true
                }
            }
        }
        p.y = ny
        // 边界
        p.x = clamp(p.x, cameraX + 4f, cameraX + 480f - 34f)
        p.y = clamp(p.y, 0f, 202f); if (p.y >= 202f) { p.y = 202f; p.vy = 0f; p.onGround = true }
        // 开火
        if (input.buttonA && p.cd <= 0f) {
            p.cd = 0.30f
            // The muzzle is 26 units right of x when facing right and 4 units left when facing
            // left. Shots travel at 320 with a 0.3 s cooldown.
            val sx = p.x + if (p.face > 0) 26f else -4f
            val sy = p.y + 12f
            bullets.add(Bullet(sx, sy, p.face * 320f, true, true))
        }
    }

    override fun draw(scope: DrawScope) {
        // computeWorldTransform maps the 480×270 world onto the canvas. s scales world sizes to
        // pixels.
        val t = computeWorldTransform(scope.size.width, scope.size.height, 480f, 270f)
        scope.drawRect(Color(0xFF0E1B2E), topLeft = Offset.Zero, size = scope.size)
        val s = t.scale
        // 远山
        for (i in 0..6) {
            val mx = ((i * 400 - 0.4f * cameraX) % 880f + 480f + 400) % 880f - 200f - cameraX
            scope.drawRect(Color(0xFF15263C), Offset(t.toScreenX(mx), t.toScreenY(120f)), Size(220f * s, t.toScreenY(232f) - t.toScreenY(120f)))
        }
        // 月亮
        scope.drawCircle(Color(0xFFE8E3C8), 16f * s, Offset(t.toScreenX(400f - cameraX), t.toScreenY(40f)))
        // 地面+平台
        for (pl in platforms) {
            if (pl[0] + pl[2] < cameraX || pl[0] > cameraX + 480f) continue
            // Each platform is filled down to groundY+40, so it is drawn as a column. A lighter
            // 6-unit strip marks its top.
            drawHighlightedRect(t.toScreenX(pl[0] - cameraX), t.toScreenY(pl[1]), pl[2] * s, t.toScreenY(groundY + 40f) - t.toScreenY(pl[1]), Color(0xFF2E4A32), scope)
            scope.drawRect(Color(0xFF3D5C42), Offset(t.toScreenX(pl[0] - cameraX), t.toScreenY(pl[1])), Size(pl[2] * s, 6f * s))
        }
        // 炮台
        turrets.forEach { tu ->
            if (!tu.alive || !(tu.x > cameraX - 40f && tu.x < cameraX + 480f + 40f)) return@forEach
            drawHighlightedRect(t.toScreenX(tu.x - cameraX), t.toScreenY(tu.y), 22f * s, 22f * s, Color(0xFF7A7A85), scope)
            scope.drawCircle(Color(0xFF31313B), 6f * s, Offset(t.toScreenX(tu.x + 11f - cameraX), t.toScreenY(tu.y + 11f)))
        }
        // BOSS
        boss?.let { b ->
            if (b.alive) {
                val bx = b.x - 30f
                drawHighlightedRect(t.toScreenX(bx - cameraX), t.toScreenY(172f), 60f * s, 60f * s, Color(0xFF5A6B4A), scope)
                scope.drawRect(Color(0xFF2B2B2B), Offset(t.toScreenX(bx - cameraX), t.toScreenY(170f)), Size(60f * s, 6f * s))
                // HP 条
                scope.drawRect(Color(0xFF3A1B1B), Offset(t.toScreenX(bx - cameraX), t.toScreenY(158f)), Size(60f * s, 5f * s))
                // The bar width is hp/16 of 60 units, so hp 8 draws 30 units.
                scope.drawRect(Color(0xFFE5695E), Offset(t.toScreenX(bx - cameraX), t.toScreenY(158f)), Size(b.hp * 60f / 16f * s, 5f * s))
            }
        }
        // 士兵
        soldiers.forEach { soldier ->
            drawHighlightedRect(t.toScreenX(soldier.x - cameraX), t.toScreenY(soldier.y), 24f * s, 30f * s, Color(0xFF8A6D3B), scope)
            scope.drawCircle(Color(0xFFC9A86A), 7f * s, Offset(t.toScreenX(soldier.x + 12f - cameraX), t.toScreenY(soldier.y + 6f)))
        }
        // 玩家
        val pColors = listOf(Color(0xFFE0B040), Color(0xFF40C4B0))
        players.forEachIndexed { i, pl ->
            if (!pl.alive) return@forEachIndexed
            // An invulnerable player is hidden whenever floor(invuln·10) is even, so they flash
            // every 0.1 s.
            val blink = pl.invuln > 0f && ((pl.invuln * 10).toInt() % 2 == 0)
            if (blink) return@forEachIndexed
            drawHighlightedRect(t.toScreenX(pl.x - cameraX), t.toScreenY(pl.y), 24f * s, 30f * s, pColors[i], scope)
            // 枪口
            drawHighlightedRect(t.toScreenX(pl.x + (if (pl.face > 0) 22f else -2f) - cameraX), t.toScreenY(pl.y + 10f), 6f * s, 8f * s, Color(0xFFC46A6A), scope)
        }
        // 子弹
        bullets.forEach { b ->
            scope.drawCircle(Color(if (b.fromPlayer) 0xFFFFF0B0 else 0xFFFF9090), 4f * s, Offset(t.toScreenX(b.x - cameraX), t.toScreenY(b.y)))
        }
        scope.drawRect(Color(0xFF203040), topLeft = Offset.Zero, size = scope.size, style = Stroke(width = 2f))
    }

    /**
     * A linear congruential step keeps 31 bits. It returns (seed mod 100000)/100000, in [0, 1).
     */
    private fun rand(): Float { rngSeed = (rngSeed * 1103515245L + 12345L) and 0x7fffffffL; return (rngSeed % 100000L) / 100000f }

    /**
     * Only the last 40 bullets and the living soldiers are saved. "e" marks enemy bullets, and
     * "bh" is -1 when no boss exists.
     */
    override fun saveState(): String {
        return JSONObject().apply {
            put("cx", cameraX.let(::roundToHalf))
            put("p", JSONArray().also { a -> players.forEach { pl ->
                a.put(JSONObject().put("x", pl.x.let(::roundToHalf)).put("y", pl.y.let(::roundToHalf)).put("f", pl.face).put("a", pl.alive).put("l", pl.lives).put("i", Math.round(pl.invuln * 10) / 10.0))
            } })
            put("b", JSONArray().also { a -> bullets.takeLast(40).forEach { b ->
                a.put(JSONObject().put("x", b.x.let(::roundToHalf)).put("y", b.y.let(::roundToHalf)).put("e", !b.fromPlayer))
            } })
            put("s", JSONArray().also { a -> soldiers.forEach { s ->
                if (s.alive) a.put(JSONObject().put("x", s.x.let(::roundToHalf)).put("y", s.y.let(::roundToHalf)))
            } })
            put("t", JSONArray().also { a -> turrets.forEach { tu ->
                a.put(JSONObject().put("x", tu.x.let(::roundToHalf)).put("y", tu.y.let(::roundToHalf)).put("h", tu.hp).put("a", tu.alive))
            } })
            put("bh", boss?.hp ?: -1)
            put("f", over)
            put("w", won)
        }.toString()
    }

    /**
     * Scores 3 only for a win.
     */
    override val score: Int get() = if (won) 3 else 0

    /**
     * Each player's position, facing, alive flag, lives and invuln are restored, and their other
     * fields keep their current values. Loaded bullets get vx 0 and dmgToBoss false. Turrets keep
     * their own coordinates and take only hp and alive.
     */
    override fun loadState(s: String) {
        val o = JSONObject(s)
        cameraX = o.optDouble("cx").toFloat()
        val pa = o.optJSONArray("p")
        val pn = minOf(pa.length(), 2)
        for (i in 0 until pn) {
            val jo = pa.getJSONObject(i)
            players[i].x = jo.optDouble("x").toFloat()
            players[i].y = jo.optDouble("y").toFloat()
            players[i].face = jo.optInt("f")
            players[i].alive = jo.optBoolean("a")
            players[i].lives = jo.optInt("l")
            players[i].invuln = jo.optDouble("i").toFloat()
        }
        bullets.clear()
        val ba = o.optJSONArray("b")
        for (i in 0 until ba.length()) {
            val jo = ba.getJSONObject(i)
            bullets.add(Bullet(jo.optDouble("x").toFloat(), jo.optDouble("y").toFloat(), 0f, !jo.optBoolean("e"), false))
        }
        soldiers.clear()
        val sa = o.optJSONArray("s")
        for (i in 0 until sa.length()) {
            val jo = sa.getJSONObject(i)
            soldiers.add(Soldier(jo.optDouble("x").toFloat(), jo.optDouble("y").toFloat()))
        }
        val ta = o.optJSONArray("t")
        val tn = minOf(ta.length(), turrets.size)
        for (i in 0 until tn) {
            val jo = ta.getJSONObject(i)
            turrets[i].hp = jo.optInt("h")
            turrets[i].alive = jo.optBoolean("a")
        }
        val bh = o.optInt("bh", -1)
        // A boss is created when bh is not negative. Only its hp comes from the snapshot.
        if (bh >= 0) {
            if (boss == null) boss = Boss()
            boss!!.hp = bh
        }
        over = o.optBoolean("f")
        won = o.optBoolean("w")
    }

    override val title: String get() {
        // Progress is measured at the view's right edge. Camera 0 gives 480/2900 → 16%, and camera
        // 2420 gives 100%.
        val prog = ((cameraX + 480f) / worldW * 100).toInt()
        val bcount = boss?.let { if (it.alive) " | BOSS 血量 ${it.hp}" else "" } ?: ""
        return "推进 ${prog}% | 命 ${players[0].lives}+${players[1].lives}$bcount"
    }

    companion object {
        /**
         * Both values are also used in instance property initializers above, such as platforms.
         */
        private const val worldW = 2900f
        private const val groundY = 232f
    }
}
