/*
 * Stands in for the app's own server's speech endpoint (C4): /tts?text= gives the sentence as
 * audio (data/vocab/VocabRepository.kt ensureSentenceAudio), made from the text by speechOf.
 */
package stubs.own

import stubs.Part
import stubs.Reply
import stubs.speechOf

class Tts : Part(OWN) {
    init {
        get("/tts") { call ->
            val text = call.param("text").orEmpty()
            if (text.isBlank()) Reply.text("no text", 400) else Reply.bytes("audio/wav", speechOf(text))
        }
    }
}
