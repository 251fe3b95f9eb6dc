/*
 * Runs a two-player platform stomp duel in a fixed 480×270 world: update steps each player in turn
 * through movement, gravity, platform landing and a stomp check against the opponent. Draw maps
 * the world through computeWorldTransform. The players array, gameOver and winner are the shared
 * state, and saveState and loadState copy them to and from JSON.
 */
package com.example.schedule.ui.arcade.games

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.schedule.ui.arcade.ArcadeInput
import org.json.JSONArray
import org.json.JSONObject

/** 踩踏大战：双人平台踩头（先到 5 分者胜）。 */
class MarioStompGame : ArcadeEngine {

    // 左右移动 / B 跳跃 / 下落踩中对手头顶得 1 分
    private data class P(
        var x: Float,
        var y: Float = 204f,
        var vy: Float = 0f,
        var face: Int = 1,
        var onGround: Boolean = false,
        var score: Int = 0,
        var invuln: Float = 0f,
    )

    /**
     * Index 0 starts at x 40 and index 1 at x 420; a stomped player respawns at these same x
     * positions.
     */
    private val players = arrayOf(P(40f), P(420f))
    // 平台：x, y, w
    private val platforms = listOf(
        floatArrayOf(0f, 232f, 480f),
        floatArrayOf(60f, 176f, 110f),
        floatArrayOf(310f, 176f, 110f),
        floatArrayOf(185f, 128f, 110f),
        floatArrayOf(20f, 86f, 90f),
        floatArrayOf(370f, 86f, 90f),
    )
    private var gameOver = false
    /**
     * Stays 0 while the match runs and becomes the winner's 1-based index when it ends.
     */
    private var winner = 0  // 1 or 2

    override val score: Int get() = winner
    override fun isOver(): Boolean = gameOver

    override fun update(dt: Float, p1: ArcadeInput, p2: ArcadeInput) {
        if (gameOver) return

        // Order matters, because player 1 may stomp first, and the victim's new invuln then blocks
        // player 2's stomp in the same frame.
        updatePlayer(players[0], p1, players[1], 0, dt)
        updatePlayer(players[1], p2, players[0], 1, dt)
    }

    private fun updatePlayer(p: P, inp: ArcadeInput, other: P, idx: Int, dt: Float) {
        // It may go negative; only its sign is checked.
        p.invuln -= dt

        if (inp.left) { p.face = -1; p.x -= 140f * dt }
        if (inp.right) { p.face = 1; p.x += 140f * dt }
        // Jumping needs onGround as left by the previous frame's landing.
        if (inp.buttonB && p.onGround) { p.vy = -380f; p.onGround = false }

        // 重力
        p.vy += 900f * dt
        var newY = p.y + p.vy * dt
        p.onGround = false
        // Only a player who is falling or still can land, so a rising jump passes up through
        // platforms.
        if (p.vy >= 0) {
            // 下落时落在平台上
            for (plat in platforms) {
                val px = p.x; val pyOld = p.y
                // Feet (y+28) must reach the platform top and have been no more than 12 below it
                // last frame. For example, on the platform at 176 with y=147, vy=120 and dt=0.016,
                // newY is 148.92 and the feet are at 176.92, so the player snaps to y=148.
                if (px + 22f > plat[0] && px + 2f < plat[0] + plat[2] &&
                    newY + 28f >= plat[1] && pyOld + 28f <= plat[1] + 12f) {
                    newY = plat[1] - 28f; p.vy = 0f; p.onGround = true
                }
            }
        }
        p.y = newY
        // Keeps the 24-wide body inside 2..454, within the 480 width.
        p.x = clamp(p.x, 2f, 454f)
        p.y = clamp(p.y, 0f, 242f)

        // 踩对手头顶
        if (p.invuln <= 0f && other.invuln <= 0f && p.vy > 60f) {
            // Compares the stomper's foot strip (y+20 to y+30) with the victim's top 12 units.
            if (rectsOverlap(p.x, p.y + 20f, 24f, 10f,
                    other.x, other.y, 24f, 12f)) {
                p.score++
                p.vy = -320f * 0.95f
                other.invuln = 1.5f
                // Sends the victim back to its own start, which is 420 when player 1 stomps player
                // 2.
                other.x = if (idx == 0) 420f else 40f
                other.y = 40f
                other.vy = 0f
                if (p.score >= 5) { gameOver = true; winner = idx + 1 }
            }
        }
    }

    override fun draw(d: DrawScope) {
        val t = computeWorldTransform(d.size.width, d.size.height, 480f, 270f)

        // 背景
        d.drawRect(Color(0xFF5C94FC), topLeft = Offset.Zero, size = d.size)

        val poleX = t.toScreenX(420f); val poleBase = t.toScreenY(40f)
        d.drawCircle(Color(0xFFF8E8A0), 18f * t.scale,
            center = Offset(poleX, poleBase))

        // 平台
        for (plat in platforms) {
            drawHighlightedRect(
                t.toScreenX(plat[0]), t.toScreenY(plat[1]),
                plat[2] * t.scale, 10f * t.scale,
                Color(0xFFC84C0C), d)
            d.drawRect(
                Color(0xFFE89050),
                topLeft = Offset(t.toScreenX(plat[0]), t.toScreenY(plat[1])),
                size = Size(plat[2] * t.scale, 3f * t.scale))
        }

        // 玩家
        val colors = listOf(Color(0xFFE52521), Color(0xFF43B047))
        for (i in players.indices) {
            val p = players[i]
            // Blinks during invulnerability by skipping frames whose invuln tenths are even,
            // toggling every 0.1 s.
            if (p.invuln > 0 && (p.invuln * 10).toInt() % 2 == 0) continue
            drawHighlightedRect(
                t.toScreenX(p.x), t.toScreenY(p.y), 24f * t.scale, 28f * t.scale,
                colors[i], d)
            d.drawCircle(
                Color(0xFFE8C9A0), 8f * t.scale,
                center = Offset(t.toScreenX(p.x + 12f), t.toScreenY(p.y + 6f)))
            // 分数
            val sx = t.toScreenX(i * 40f + 30f); val sy = t.toScreenY(24f)
            d.drawCircle(Color.White, 6f * t.scale, center = Offset(sx, sy))
            for (k in 0 until p.score) {
                val kx = t.toScreenX(i * 40f + 22f + k * 8f)
                d.drawCircle(colors[i], 4f * t.scale, center = Offset(kx, sy))
            }
        }
    }

    override val title: String get() = "比分 ${players[0].score} : ${players[1].score}（先到 5 分胜）"

    // ---- 序列化 ----
    override fun saveState(): String {
        val o = JSONObject()
        val arr = JSONArray()
        for (p in players) {
            // Stores invuln rounded to one decimal. Velocity, facing and onGround are not saved,
            // so loading keeps their current values.
            arr.put(JSONObject().put("x", p.x.toDouble()).put("y", p.y.toDouble())
                .put("s", p.score).put("i", Math.round(p.invuln * 10) / 10.0))
        }
        o.put("p", arr)
        o.put("f", gameOver)
        o.put("w", winner)
        return o.toString()
    }

    override fun loadState(s: String) {
        val o = JSONObject(s)
        val arr = o.optJSONArray("p")
        // Reads at most two entries and ignores any extras.
        val n = minOf(arr.length(), 2)
        for (i in 0 until n) {
            val jo = arr.getJSONObject(i)
            players[i].x = jo.optDouble("x").toFloat()
            players[i].y = jo.optDouble("y").toFloat()
            players[i].score = jo.optInt("s")
            players[i].invuln = jo.optDouble("i").toFloat()
        }
        gameOver = o.optBoolean("f")
        winner = o.optInt("w")
    }
}
