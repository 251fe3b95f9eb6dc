/*
 * Stands in for the app's own server's game rooms (C4), all with X-Room-Token: /gomo/...
 * (ui/game/GomoApi.kt), /liar/... (ui/liar/LiarApi.kt), /arcade/... and the ROM library /neslib/...
 * (ui/arcade/ArcadeApi.kt). A plain stand-in: rooms are kept in memory and computed from the moves
 * sent to them. Gomoku checks turns and five in a row and runs the two clocks; liar's bar deals a
 * 20-card deck (six each of Q, K, A and two jokers), judges challenges and spins each player's
 * six-chamber revolver; arcade rooms relay the host's state and the guest's input. Creating or
 * joining a room answers a roomToken, which every later change to that room must send back.
 * The ROM library serves the .nes files of the folder named by -Dstubs.neslib (if any) and those
 * put into [nesLib].
 */
package stubs.own

import java.io.File
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import stubs.Call
import stubs.Part
import stubs.Reply

/**
 * Holds rooms in three maps keyed by room code and runs every route but the ping under one lock on
 * the instance, so joins, moves and reads never interleave. Create and join record a fresh token
 * against a key such as gomo/123456. Each action first checks the caller's X-Room-Token against
 * that key, then checks the named player against the seats. A room code is the one asked for,
 * refused with 409 if an unfinished room holds it, or else six random digits drawn until free.
 * Changes bump the room's version, except the arcade input action. Gomoku clocks are charged on
 * each move, and tick checks them on reads and actions.
 */
class GameRooms : Part(OWN) {
    private val tokens = HashMap<String, Pair<String, String>>() // token -> (room key, player)
    private val gomo = LinkedHashMap<String, GomoRoom>()
    private val liar = LinkedHashMap<String, LiarRoom>()
    private val arcade = LinkedHashMap<String, ArcadeRoom>()
    private val random = Random(System.nanoTime())

    /** ROM files by name: (display name, description, bytes). */
    val nesLib = LinkedHashMap<String, Triple<String, String, ByteArray>>()

    init {
        System.getProperty("stubs.neslib")?.let { File(it).listFiles() }?.filter { it.name.endsWith(".nes") }?.forEach {
            nesLib[it.name] = Triple(it.nameWithoutExtension, "", it.readBytes())
        }
        get("/gomo/ping") { Reply.text("pong") }
        get("/gomo/rooms") { locked { Reply.json(gomo.values.filter { it.status == "WAITING" }.map { it.json() }) } }
        post("/gomo/room/create") { c -> locked { gomoCreate(c) } }
        get("/gomo/room/{id}") { c -> locked { gomo[c.param("id")]?.let { Reply.json(it.tick().json()) } ?: notFound() } }
        post("/gomo/room/{id}/join") { c -> locked { gomoJoin(c) } }
        post("/gomo/room/{id}/{action}") { c -> locked { gomoAction(c) } }
        get("/liar/rooms") { locked { Reply.json(liar.values.filter { it.status == "WAITING" }.map { it.summary() }) } }
        post("/liar/room/create") { c -> locked { liarCreate(c) } }
        get("/liar/room/{id}") { c -> locked { liar[c.param("id")]?.let { Reply.json(it.json(c.query["player"])) } ?: notFound() } }
        post("/liar/room/{id}/join") { c -> locked { liarJoin(c) } }
        post("/liar/room/{id}/{action}") { c -> locked { liarAction(c) } }
        get("/arcade/rooms") { c ->
            locked {
                val type = c.query["gameType"]
                Reply.json(arcade.values.filter { it.status == "WAITING" && (type.isNullOrBlank() || it.gameType == type) }.map { it.json() })
            }
        }
        post("/arcade/room/create") { c -> locked { arcadeCreate(c) } }
        get("/arcade/room/{id}") { c -> locked { arcade[c.param("id")]?.let { Reply.json(it.json()) } ?: notFound() } }
        post("/arcade/room/{id}/join") { c -> locked { arcadeJoin(c) } }
        post("/arcade/room/{id}/{action}") { c -> locked { arcadeAction(c) } }
        get("/neslib/games.json") {
            locked { Reply.json(nesLib.map { (file, v) -> mapOf("file" to file, "name" to v.first, "desc" to v.second) }) }
        }
        get("/neslib/{file}") { c -> locked { nesLib[c.param("file")]?.let { Reply.bytes("application/octet-stream", it.third) } ?: notFound() } }
    }

    private fun locked(block: () -> Reply): Reply = synchronized(this, block)

    private fun error(text: String, status: Int) = Reply.json(mapOf("error" to text), status)
    private fun notFound() = error("房间不存在", 404)

    /** A fresh token for [player] in the room [key]; the reply carries it as roomToken. */
    private fun issue(key: String, player: String): String =
        UUID.randomUUID().toString().also { tokens[it] = key to player }

    /** True when the call's X-Room-Token was issued for the room [key]. */
    private fun allowed(c: Call, key: String): Boolean = tokens[c.header("X-Room-Token")]?.first == key

    private fun newCode(taken: Set<String>, code: String?): String? {
        val wanted = code?.trim().orEmpty()
        if (wanted.isNotEmpty()) return wanted.takeUnless { it in taken }
        while (true) {
            val c = (100000 + random.nextInt(900000)).toString()
            if (c !in taken) return c
        }
    }

    private fun now() = System.currentTimeMillis()

    private fun message(player: String, text: String) = mapOf("player" to player, "text" to text, "ts" to now())

    // ── Gomoku ──

    private class GomoRoom(val id: String, val hostName: String, val hostAvatar: String, val createdAt: Long) {
        var status = "WAITING"
        var version = 1
        var guestName: String? = null
        var guestAvatar: String? = null
        val moves = ArrayList<Map<String, Any>>()
        val messages = ArrayList<Map<String, Any>>()
        var winner: String? = null
        var finishedAt: Long? = null
        var lastMoveAt: Long? = null
        var clockBlack = CLOCK
        var clockWhite = CLOCK
        var turnStartedAt = 0L
        var turnStone = 1

        fun board(): Array<IntArray> = Array(15) { IntArray(15) }.also { b ->
            moves.forEach { b[it["row"] as Int][it["col"] as Int] = it["stone"] as Int }
        }

        fun finish(winner: String?) {
            status = "FINISHED"
            this.winner = winner
            finishedAt = System.currentTimeMillis()
            version++
        }

        /** Ends the game when the side to move has run out of time. */
        fun tick(): GomoRoom {
            if (status == "PLAYING" && turnStartedAt > 0) {
                val left = (if (turnStone == 1) clockBlack else clockWhite) - (System.currentTimeMillis() - turnStartedAt)
                if (left <= 0) finish(if (turnStone == 1) guestName else hostName)
            }
            return this
        }

        fun json() = mapOf(
            "roomId" to id, "status" to status, "version" to version,
            "hostName" to hostName, "hostAvatar" to hostAvatar, "guestName" to guestName, "guestAvatar" to guestAvatar,
            "moves" to moves, "messages" to messages, "winner" to winner, "createdAt" to createdAt,
            "finishedAt" to finishedAt, "lastMoveAt" to lastMoveAt, "clockBlackMs" to clockBlack,
            "clockWhiteMs" to clockWhite, "turnStartedAt" to turnStartedAt, "turnStone" to turnStone,
        ).filterValues { it != null } // unset fields stay absent, as the app reads them

        companion object {
            const val CLOCK = 10 * 60_000L
        }
    }

    private fun gomoCreate(c: Call): Reply {
        val host = c.param("hostName").orEmpty().ifBlank { return error("缺少玩家名", 400) }
        val id = newCode(gomo.filterValues { it.status != "FINISHED" }.keys, c.param("code")) ?: return error("房间号已被占用", 409)
        val room = GomoRoom(id, host, c.param("hostAvatar").orEmpty(), now())
        gomo[id] = room
        return Reply.json(room.json() + ("roomToken" to issue("gomo/$id", host)))
    }

    private fun gomoJoin(c: Call): Reply {
        val room = gomo[c.param("id")] ?: return notFound()
        val guest = c.param("guestName").orEmpty().ifBlank { return error("缺少玩家名", 400) }
        if (guest == room.hostName) return error("不能加入自己的房间", 409)
        if (room.guestName != null && room.guestName != guest) return error("房间已满", 409)
        if (room.guestName == null) {
            room.guestName = guest
            room.guestAvatar = c.param("guestAvatar")
            room.status = "PLAYING"
            room.turnStartedAt = now()
            room.version++
        }
        return Reply.json(room.json() + ("roomToken" to issue("gomo/${room.id}", guest)))
    }

    private fun gomoAction(c: Call): Reply {
        val room = gomo[c.param("id")]?.tick() ?: return notFound()
        if (!allowed(c, "gomo/${room.id}")) return error("房间凭证无效", 403)
        val player = c.param("player").orEmpty()
        val seat = when (player) {
            room.hostName -> 1
            room.guestName -> 2
            else -> return error("你不在这个房间", 403)
        }
        when (c.param("action")) {
            "move" -> {
                if (room.status != "PLAYING") return error("对局未在进行", 409)
                val stone = c.param("stone")?.toIntOrNull() ?: seat
                val row = c.param("row")?.toIntOrNull() ?: -1
                val col = c.param("col")?.toIntOrNull() ?: -1
                if (stone != seat || room.turnStone != seat) return error("还没轮到你", 409)
                if (row !in 0 until 15 || col !in 0 until 15 || room.board()[row][col] != 0) return error("这里不能落子", 409)
                val t = now()
                val used = t - room.turnStartedAt
                if (seat == 1) room.clockBlack -= used else room.clockWhite -= used
                room.moves += mapOf("player" to player, "stone" to stone, "row" to row, "col" to col, "timestamp" to t)
                room.lastMoveAt = t
                room.turnStone = 3 - seat
                room.turnStartedAt = t
                room.version++
                when {
                    fiveThrough(room.board(), row, col) -> room.finish(player)
                    room.moves.size >= 225 -> room.finish(null)
                }
            }
            "undo" -> {
                val last = room.moves.lastOrNull()
                if (room.status != "PLAYING" || last?.get("player") != player) return error("只能悔自己刚下的一手", 409)
                room.moves.removeAt(room.moves.size - 1)
                room.turnStone = seat
                room.turnStartedAt = now()
                room.version++
            }
            "resign" -> {
                if (room.status != "PLAYING") return error("对局未在进行", 409)
                room.finish(if (seat == 1) room.guestName else room.hostName)
            }
            "restart" -> {
                room.moves.clear()
                room.winner = null
                room.finishedAt = null
                room.clockBlack = GomoRoom.CLOCK
                room.clockWhite = GomoRoom.CLOCK
                room.turnStone = 1
                room.status = if (room.guestName != null) "PLAYING" else "WAITING"
                room.turnStartedAt = if (room.guestName != null) now() else 0L
                room.version++
            }
            "msg" -> {
                room.messages += message(player, c.param("text").orEmpty())
                room.version++
                return Reply.json(mapOf("messages" to room.messages))
            }
            else -> return error("未知操作", 404)
        }
        return Reply.json(room.json())
    }

    /** Five or more of the stone at (row, col) in a line through it. */
    private fun fiveThrough(b: Array<IntArray>, row: Int, col: Int): Boolean {
        val s = b[row][col]
        return listOf(0 to 1, 1 to 0, 1 to 1, 1 to -1).any { (dr, dc) ->
            var n = 1
            for (sign in listOf(1, -1)) {
                var r = row + dr * sign
                var k = col + dc * sign
                while (r in 0 until 15 && k in 0 until 15 && b[r][k] == s) { n++; r += dr * sign; k += dc * sign }
            }
            n >= 5
        }
    }

    // ── Liar's bar ──

    private class LiarPlayer(val name: String, val avatar: String) {
        val hand = ArrayList<String>()
        var bullet = 1
        var pulls = 0
        var eliminated = false
        val lives get() = if (eliminated) 0 else 6 - pulls
    }

    private class LiarRoom(val id: String, val maxPlayers: Int, val createdAt: Long) {
        var status = "WAITING"
        var version = 1
        var roundNo = 0
        var tableCard: String? = null
        var currentPlayer: String? = null
        var lastPlayPlayer: String? = null
        val lastPlay = ArrayList<String>()
        val players = ArrayList<LiarPlayer>()
        val log = ArrayList<Map<String, Any>>()
        var winner: String? = null
        val messages = ArrayList<Map<String, Any>>()

        fun alive() = players.filter { !it.eliminated }

        fun note(text: String) {
            log += mapOf("ts" to System.currentTimeMillis(), "text" to text)
        }

        fun summary() = mapOf(
            "roomId" to id, "hostName" to players.first().name, "hostAvatar" to players.first().avatar,
            "playerCount" to players.size, "createdAt" to createdAt,
        )

        /** The room as [viewer] sees it: only their own hand is shown. */
        fun json(viewer: String?) = mapOf(
            "roomId" to id, "status" to status, "version" to version, "roundNo" to roundNo,
            "tableCard" to tableCard, "currentPlayer" to currentPlayer, "lastPlayPlayer" to lastPlayPlayer,
            "lastPlayCount" to lastPlay.size,
            "players" to players.map {
                mapOf(
                    "name" to it.name, "avatar" to it.avatar, "lives" to it.lives, "eliminated" to it.eliminated,
                    "handCount" to it.hand.size, "hand" to if (it.name == viewer) it.hand else emptyList(),
                )
            },
            "log" to log, "winner" to winner, "messages" to messages,
        ).filterValues { it != null }
    }

    private fun liarCreate(c: Call): Reply {
        val host = c.param("hostName").orEmpty().ifBlank { return error("缺少玩家名", 400) }
        val id = newCode(liar.filterValues { it.status != "FINISHED" }.keys, c.param("code")) ?: return error("房间号已被占用", 409)
        val room = LiarRoom(id, (c.param("maxPlayers")?.toIntOrNull() ?: 4).coerceIn(2, 4), now())
        room.players += LiarPlayer(host, c.param("hostAvatar").orEmpty())
        room.note("$host 开了一桌")
        liar[id] = room
        return Reply.json(room.json(host) + ("roomToken" to issue("liar/$id", host)))
    }

    private fun liarJoin(c: Call): Reply {
        val room = liar[c.param("id")] ?: return notFound()
        val name = c.param("player").orEmpty().ifBlank { return error("缺少玩家名", 400) }
        if (room.players.none { it.name == name }) {
            if (room.status != "WAITING") return error("牌局已开始", 409)
            if (room.players.size >= room.maxPlayers) return error("牌桌已满", 409)
            room.players += LiarPlayer(name, c.param("avatar").orEmpty())
            room.note("$name 入座")
            room.version++
        }
        return Reply.json(room.json(name) + ("roomToken" to issue("liar/${room.id}", name)))
    }

    /** A new round: a table card, five cards each from a fresh deck, the first player to act. */
    private fun deal(room: LiarRoom, first: LiarPlayer) {
        val deck = (List(6) { "Q" } + List(6) { "K" } + List(6) { "A" } + List(2) { "JOKER" }).shuffled(random).toMutableList()
        room.players.forEach { it.hand.clear() }
        room.alive().forEach { p -> repeat(5) { deck.removeFirstOrNull()?.let { p.hand += it } } }
        room.roundNo++
        room.tableCard = listOf("Q", "K", "A").random(random)
        room.lastPlay.clear()
        room.lastPlayPlayer = null
        room.currentPlayer = first.name
        room.note("第 ${room.roundNo} 轮，桌牌是 ${room.tableCard}")
    }

    private fun nextAlive(room: LiarRoom, after: LiarPlayer): LiarPlayer {
        val i = room.players.indexOf(after)
        return (1..room.players.size).map { room.players[(i + it) % room.players.size] }.first { !it.eliminated }
    }

    private fun liarAction(c: Call): Reply {
        val room = liar[c.param("id")] ?: return notFound()
        if (!allowed(c, "liar/${room.id}")) return error("房间凭证无效", 403)
        val name = c.param("player").orEmpty()
        val me = room.players.firstOrNull { it.name == name } ?: return error("你不在这个牌桌", 403)
        when (c.param("action")) {
            "start" -> {
                if (me != room.players.first()) return error("只有房主能开局", 403)
                if (room.status != "WAITING" || room.players.size < 2) return error("至少要两位玩家", 409)
                room.players.forEach { it.bullet = 1 + random.nextInt(6); it.pulls = 0; it.eliminated = false }
                room.status = "PLAYING"
                deal(room, me)
            }
            "play" -> {
                if (room.status != "PLAYING" || room.currentPlayer != name) return error("还没轮到你", 409)
                val indices = ((c.json["indices"] as? JsonArray) ?: JsonArray(emptyList()))
                    .mapNotNull { (it as? JsonPrimitive)?.intOrNull }.distinct()
                if (indices.isEmpty() || indices.size > 3 || indices.any { it !in me.hand.indices }) return error("请选择 1 到 3 张牌", 409)
                room.lastPlay.clear()
                room.lastPlay += indices.map { me.hand[it] }
                indices.sortedDescending().forEach { me.hand.removeAt(it) }
                room.lastPlayPlayer = name
                room.note("$name 打出 ${indices.size} 张，称都是 ${room.tableCard}")
                room.currentPlayer = nextAlive(room, me).name
            }
            "challenge" -> {
                val liarName = room.lastPlayPlayer
                if (room.status != "PLAYING" || room.currentPlayer != name || liarName == null) return error("现在不能质疑", 409)
                val lied = room.lastPlay.any { it != room.tableCard && it != "JOKER" }
                room.note("$name 质疑 $liarName：翻开是 ${room.lastPlay.joinToString(" ")}")
                val loser = if (lied) room.players.first { it.name == liarName } else me
                loser.pulls++
                if (loser.pulls >= loser.bullet) {
                    loser.eliminated = true
                    room.note("🔫 砰！${loser.name} 出局")
                } else {
                    room.note("🔫 咔哒，${loser.name} 活了下来")
                }
                val alive = room.alive()
                if (alive.size <= 1) {
                    room.status = "FINISHED"
                    room.winner = alive.firstOrNull()?.name
                    room.currentPlayer = null
                    room.note("${room.winner ?: "无人"} 赢下这一桌")
                } else {
                    deal(room, if (loser.eliminated) nextAlive(room, loser) else loser)
                }
            }
            "msg" -> {
                room.messages += message(name, c.param("text").orEmpty())
                room.version++
                return Reply.json(mapOf("messages" to room.messages))
            }
            else -> return error("未知操作", 404)
        }
        room.version++
        return Reply.json(room.json(name))
    }

    // ── Arcade ──

    private class ArcadeRoom(val id: String, val gameType: String, val hostName: String, val hostAvatar: String) {
        var status = "WAITING"
        var version = 1
        var guestName: String? = null
        var guestAvatar: String? = null
        var state: String? = null
        var lastInput: String? = null
        var winner: String? = null
        val messages = ArrayList<Map<String, Any>>()

        fun json() = mapOf(
            "roomId" to id, "gameType" to gameType, "status" to status, "version" to version,
            "hostName" to hostName, "hostAvatar" to hostAvatar, "guestName" to guestName, "guestAvatar" to guestAvatar,
            "state" to state, "lastInput" to lastInput, "winner" to winner, "messages" to messages,
        ).filterValues { it != null } // the app reads absent fields as unset (ArcadeApi.parseRoom)
    }

    private fun arcadeCreate(c: Call): Reply {
        val host = c.param("hostName").orEmpty().ifBlank { return error("缺少玩家名", 400) }
        val id = newCode(arcade.filterValues { it.status != "FINISHED" }.keys, c.param("code")) ?: return error("房间号已被占用", 409)
        val room = ArcadeRoom(id, c.param("gameType").orEmpty().ifBlank { "TANK" }, host, c.param("hostAvatar").orEmpty())
        arcade[id] = room
        return Reply.json(room.json() + ("roomToken" to issue("arcade/$id", host)))
    }

    private fun arcadeJoin(c: Call): Reply {
        val room = arcade[c.param("id")] ?: return notFound()
        val guest = c.param("guestName").orEmpty().ifBlank { return error("缺少玩家名", 400) }
        if (guest == room.hostName) return error("不能加入自己的房间", 409)
        if (room.guestName != null && room.guestName != guest) return error("房间已满", 409)
        if (room.guestName == null) {
            room.guestName = guest
            room.guestAvatar = c.param("guestAvatar")
            room.version++
        }
        return Reply.json(room.json() + ("roomToken" to issue("arcade/${room.id}", guest)))
    }

    private fun arcadeAction(c: Call): Reply {
        val room = arcade[c.param("id")] ?: return notFound()
        if (!allowed(c, "arcade/${room.id}")) return error("房间凭证无效", 403)
        val player = c.param("player").orEmpty()
        if (player != room.hostName && player != room.guestName) return error("你不在这个房间", 403)
        when (c.param("action")) {
            // The guest's buttons, read by the host on its next poll; not a new room version.
            "input" -> {
                room.lastInput = c.param("input")
                return Reply.json(mapOf("ok" to true))
            }
            "start", "restart" -> {
                room.status = "PLAYING"
                room.state = c.param("state")
                room.winner = null
            }
            "state" -> {
                room.state = c.param("state")
                c.param("winner")?.let { room.winner = it; room.status = "FINISHED" }
            }
            "resign" -> {
                room.status = "FINISHED"
                room.winner = if (player == room.hostName) room.guestName else room.hostName
            }
            "msg" -> {
                room.messages += message(player, c.param("text").orEmpty())
                room.version++
                return Reply.json(mapOf("messages" to room.messages))
            }
            else -> return error("未知操作", 404)
        }
        room.version++
        return Reply.json(room.json())
    }
}
