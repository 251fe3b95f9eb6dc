/*
 * Stands in for the word-list and audio sources (C6): the word-list JSON and audio-pack zip of each
 * VocabBook (data/vocab/VocabBook.kt, host wordlists.example.net) and the dictionary voice
 * https://dict.youdao.com/dictvoice?audio=&type=. The lists are built from the words this part
 * holds; a pack holds one clip per word, and every clip is made by [speechOf] from its text.
 */
package stubs

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.sin

class WordLists : Part("wordlists.example.net", "dict.youdao.com") {
    /** Per book file stem: word, UK and US phonetics, part of speech, meaning, one sentence and its translation. */
    val books: Map<String, List<List<String>>> = mapOf(
        "cet4" to listOf(
            listOf("abandon", "əˈbændən", "əˈbændən", "v.", "放弃；抛弃", "They had to abandon the car.", "他们不得不弃车。"),
            listOf("ability", "əˈbɪləti", "əˈbɪləti", "n.", "能力；才能", "She has the ability to lead.", "她有领导能力。"),
            listOf("absorb", "əbˈzɔːb", "əbˈzɔːrb", "v.", "吸收", "Plants absorb water.", "植物吸收水分。"),
            listOf("accept", "əkˈsept", "əkˈsept", "v.", "接受", "He accepted the offer.", "他接受了提议。"),
            listOf("accident", "ˈæksɪdənt", "ˈæksɪdənt", "n.", "事故；意外", "Nobody was hurt in the accident.", "事故中无人受伤。"),
            listOf("achieve", "əˈtʃiːv", "əˈtʃiːv", "v.", "实现；达到", "You can achieve your goal.", "你能实现目标。"),
        ),
        "cet6" to listOf(
            listOf("abundant", "əˈbʌndənt", "əˈbʌndənt", "adj.", "丰富的", "The region has abundant rain.", "该地区雨水充沛。"),
            listOf("accelerate", "əkˈseləreɪt", "əkˈseləreɪt", "v.", "加速", "The car accelerated.", "汽车加速了。"),
            listOf("adequate", "ˈædɪkwət", "ˈædɪkwət", "adj.", "足够的", "Get adequate sleep.", "保证充足睡眠。"),
            listOf("advocate", "ˈædvəkeɪt", "ˈædvəkeɪt", "v.", "提倡", "She advocates reading.", "她提倡阅读。"),
        ),
    )

    init {
        get("/wordlist/{file}") { call ->
            val words = books[call.param("file")!!.substringBefore("_v2.json")]
                ?: return@get Reply.text("no such word list", 404)
            Reply.json(words.map { (w, uk, us, t, f, e, c) -> mapOf("w" to w, "uk" to uk, "us" to us, "t" to t, "f" to f, "s" to listOf(mapOf("e" to e, "c" to c))) })
        }
        get("/audio/{file}") { call ->
            val words = books[call.param("file")!!.removeSuffix(".zip")] ?: return@get Reply.text("no such pack", 404)
            val zip = ByteArrayOutputStream()
            ZipOutputStream(zip).use { out ->
                for (w in words) {
                    out.putNextEntry(ZipEntry("words/${w[0]}.mp3"))
                    out.write(speechOf(w[0]))
                    out.closeEntry()
                }
            }
            Reply.bytes("application/zip", zip.toByteArray())
        }
        get("/dictvoice") { call ->
            val text = call.param("audio").orEmpty()
            if (text.isBlank()) Reply.text("no text", 400) else Reply.bytes("audio/wav", speechOf(text))
        }
    }

    private operator fun <T> List<T>.component6() = this[5]
    private operator fun <T> List<T>.component7() = this[6]
}

/**
 * A short WAV clip (8 kHz, 16-bit mono) for [text]: each letter or character sounds as a 70 ms
 * tone whose pitch follows its code, spaces as silence, so different texts give different clips.
 */
fun speechOf(text: String): ByteArray {
    val rate = 8000
    val per = rate * 70 / 1000
    val pcm = ByteBuffer.allocate(text.length * per * 2).order(ByteOrder.LITTLE_ENDIAN)
    for (ch in text) {
        val freq = 220.0 + (ch.code % 64) * 12
        for (i in 0 until per) {
            val v = if (ch.isWhitespace()) 0.0 else sin(2 * PI * freq * i / rate) * 0.4
            pcm.putShort((v * Short.MAX_VALUE).toInt().toShort())
        }
    }
    val data = pcm.array()
    val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    head.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
    head.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
    head.put("data".toByteArray()).putInt(data.size)
    return head.array() + data
}
