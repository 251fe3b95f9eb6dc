/*
 * Stands in for the app's own server's avatar pictures (C4): /campus/avatars, the list of
 * {name, filename} that the campus circle (CampusCircleApiImpl.fetchAvatars) and the game lobby
 * (ui/game/GomoApi.kt) pick aliases from, and /campus/avatars/{filename} (ApiConfig.LAZ_PIC_BASE),
 * each picture a PNG disc in a colour of its own, drawn when asked for.
 */
package stubs.own

import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import stubs.Part
import stubs.Reply

class Avatars : Part(OWN) {
    /** Alias prefix to picture file name, with the hue of each picture; a test may empty it for a while. */
    val pictures = CopyOnWriteArrayList(listOf(
        Triple("小狐狸", "fox.png", 0.07f), Triple("小熊猫", "panda.png", 0.0f),
        Triple("小海豚", "dolphin.png", 0.55f), Triple("小松鼠", "squirrel.png", 0.1f),
        Triple("小猫头鹰", "owl.png", 0.75f), Triple("小青蛙", "frog.png", 0.33f),
    ))

    init {
        get("/campus/avatars") { _ -> Reply.json(pictures.map { mapOf("name" to it.first, "filename" to it.second) }) }
        get("/campus/avatars/{name}") { call ->
            val hue = pictures.firstOrNull { it.second == call.param("name") }?.third
                ?: return@get Reply.text("no such avatar", 404)
            Reply.bytes("image/png", disc(hue))
        }
    }

    private fun disc(hue: Float): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = Color.getHSBColor(hue, 0.55f, 0.9f)
        g.fillOval(0, 0, 96, 96)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
