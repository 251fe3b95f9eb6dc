/*
 * Stands in for the app's own server's speech endpoint (C4): /tts?text= gives the sentence as
 * audio (data/vocab/VocabRepository.kt ensureSentenceAudio).
 *
 * Filled by the word-study part (issue 13): replace the unfilled route with a handler that makes
 * audio from the text it is sent.
 */
package stubs.own

import stubs.Part

class Tts : Part(OWN) {
    init {
        get("/tts", ::unfilled)
    }
}
